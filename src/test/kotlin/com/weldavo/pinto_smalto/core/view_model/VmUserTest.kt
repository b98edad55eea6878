/*
 * Signs the seeded user in through VmUser against a GameServer shared by the class, then checks
 * the gem rules. The loaded balance is 500. gemExpense refuses an amount above the balance and
 * pays one within it, lowering the balance to 300. checkGem and checkGemWithCapacity are then
 * tested against that new balance.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.google.firebase.auth.FirebaseUser
import com.weldavo.pinto_smalto.compose.dialog.IncreaseCapacityState
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.GameServer

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class VmUserTest {
    @get:Rule val hilt = HiltAndroidRule(this)

    @Test
    fun signInLoadsTheUserAndGemsAreCheckedBeforeSpending() {
        val host = VmHost.launch()
        val vmUser = host.vm<VmUser>()
        var signedIn = false
        // login reports completion only through its callback, so the flag is polled with waitFor.
        vmUser.login(host, "seed@pinto.test", FirebaseUser("seed-uid", "seed@pinto.test", "Seed User")) { signedIn = true }
        assertTrue(waitFor { signedIn })
        assertEquals(500, vmUser.usr.value.gem)
        assertTrue(runBlocking { vmUser.dataStoreManager.getTokenFirst() }.isNotBlank())
        assertFalse(vmUser.loginState.value)

        var refused = false
        // 501 is one more than the 500 held, so only onFailure may run.
        vmUser.gemExpense(501, onPayment = { error("paid without gems") }, onFailure = { refused = true })
        assertTrue(refused)
        var paid = false
        vmUser.gemExpense(200, onPayment = { paid = true })
        assertTrue(paid)
        // 500 minus the 200 spent leaves 300.
        assertEquals(300, vmUser.usr.value.gem)
        assertTrue(vmUser.checkGem(300))
        // With 300 held, checkGem(300) passes, but the capacity check gives FAIL at 300 and
        // PROCESS at 299. At these numbers it succeeds only when the amount is below the balance.
        assertEquals(IncreaseCapacityState.FAIL, vmUser.checkGemWithCapacity(300))
        assertEquals(IncreaseCapacityState.PROCESS, vmUser.checkGemWithCapacity(299))
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
