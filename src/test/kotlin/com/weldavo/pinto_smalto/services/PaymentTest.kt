/*
 * Drives the gem purchase screen (Stage.결제) in MainActivity under Robolectric, against one
 * GameServer started for the whole class. Each test signs in, launches, waits for the main menu,
 * navigates to the screen and takes the VmBilling held by the screen's back-stack entry; close()
 * then empties the app's DataStore so nothing stored carries into the next test. The first test
 * checks that a failed billing connection ends in an error toast with nothing offered. The second
 * swaps PlayBillingDouble into the billing wrapper by reflection, reconnects, and hands the
 * wrapper's listener a completed purchase, expecting 520 gems more on the server and in VmUser.
 * PlayBillingDouble answers the calls that path makes at once with OK and throws for every other
 * call.
 */
package com.weldavo.pinto_smalto.services

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import android.app.Activity
import com.android.billingclient.api.*
import com.weldavo.pinto_smalto.BaseApplication
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import androidx.datastore.preferences.core.edit
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.data.repository.BillingRepository
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmBilling
import com.weldavo.pinto_smalto.core.view_model.VmUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.GameServer

/** Buying gems (Stage.결제), through MainActivity against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentTest {
    /**
     * The rule starts no activity of its own; it finds the Compose content of whatever
     * MainActivity the scenario launched.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Null until launch() runs, so close() still works for a test that failed before launching.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    /**
     * Does not wait for the app to settle; openPayment calls atMainMenu() right after it.
     */
    private fun launch() { scenario = AppUnderTest.launch() }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String) = rule.shows(text)

    /**
     * Runs before launch() in openPayment, so whatever it sets up is already in place when
     * MainActivity starts.
     */
    private fun signedIn() = AppUnderTest.signIn(server)

    // The app's DataStore lives as long as the test process: what a test stored goes with it.
    @After
    fun close() {
        // The scenario is closed first, so the activity is gone before its DataStore is emptied.
        scenario?.close()
        // runBlocking makes the clear finish before the next test starts; edit { it.clear() }
        // removes every preference, whichever test wrote it.
        runBlocking { BaseApplication.getPintoDataStore(app).edit { it.clear() } }
    }

    /**
     * The order matters: sign in, launch, wait for the main menu, then navigate, so Stage.결제 is
     * pushed onto a started app.
     */
    private fun openPayment(): VmBilling {
        signedIn()
        launch()
        atMainMenu()
        scenario!!.onActivity { Stage.결제.navy() }
        // Lets the navigation settle, so the current back-stack entry read below is the payment
        // screen's.
        rule.waitForIdle()
        // Filled inside onActivity, which runs its block on the main thread before returning, so
        // vm is set when read at the return.
        var vm: VmBilling? = null
        // hiltViewModel() keeps the screen's VmBilling in its back-stack entry.
        scenario!!.onActivity { vm = ViewModelProvider(navCon.currentBackStackEntry!!)[VmBilling::class.java] }
        return vm!!
    }

    /**
     * Here the connection attempt fails: the screen shows its loading text, then an error toast,
     * and never leaves BillingUiState.None.
     */
    @Test
    fun withoutPlayBillingThePaymentScreenSaysSoAndBuysNothing() {
        val vm = openPayment()
        shows(PintoLang.결제_로딩.eng)
        // The toast comes after the failed connection, so the test polls the latest toast for up
        // to 10 s rather than checking once.
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast()?.startsWith(PintoLang.오류.eng) == true }
        // The screen's connection flow stays false, which is what keeps the product list from
        // appearing.
        assertEquals(false, vm.billingConnectionStateFlow.value)
        assertEquals(VmBilling.BillingUiState.None, vm.uiState.value)
    }

    /**
     * End to end from Play's callback: the purchase is consumed, the server credits the gems, and
     * the app's own balance follows.
     */
    @Test
    fun aCompletedPurchaseIsConsumedVerifiedAndCredited() {
        val vm = openPayment()
        shows(PintoLang.결제_로딩.eng)
        // The test's Play Store takes the place of the unavailable one, and the screen connects to it.
        val wrapper = (field(vm, "repo") as BillingRepository).billingClient
        wrapper.javaClass.getDeclaredField("billingClient").apply { isAccessible = true }.set(wrapper, PlayBillingDouble())
        // The cast is unchecked because reflection returns Any; the flow is the one the screen
        // observes, so its becoming true switches the screen out of loading.
        @Suppress("UNCHECKED_CAST")
        scenario!!.onActivity { wrapper.startBillingConnection(field(vm, "_billingConnectionStateFlow") as MutableStateFlow<Boolean>) }
        // Waiting for the list heading confirms the reconnection reached the screen before a
        // purchase is sent.
        shows(PintoLang.핀토_젬_리스트.eng)
        // Both balances are read just before the purchase, so the 520 checked below is what this
        // purchase added, whatever earlier tests left on the shared server.
        val gemsBefore = server.store.gem(1L)
        var usr: VmUser? = null
        // VmUser is taken from the activity, not the back-stack entry, so this is the balance the
        // whole app shows.
        scenario!!.onActivity { usr = ViewModelProvider(it)[VmUser::class.java] }
        val held = usr!!.usr.value.gem
        // The test's own call: Play hands the listener a completed purchase of pinto_5000.
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"com.weldavo.pinto_smalto","productIds":["pinto_5000"],""" +
                """"purchaseState":1,"purchaseToken":"token-${System.nanoTime()}","quantity":1}""", "sig"
        )
        // Called on the main thread, where Play delivers it; the token carries System.nanoTime(),
        // so no two runs send the same token.
        scenario!!.onActivity { wrapper.onPurchasesUpdated(ok, listOf(purchase)) }
        // Each poll runs waitForIdle, so the consume, verify and credit callbacks can all run; the
        // completion toast marks the end of that chain.
        rule.waitUntil(10_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast()?.contains(PintoLang.젬_충전_완료.eng) == true }
        assertEquals(gemsBefore + 520, server.store.gem(1L))
        assertEquals(held + 520, usr!!.usr.value.gem)
        // Success is checked last, once the credit has already been seen on both sides.
        assertEquals(VmBilling.BillingUiState.Success, vm.uiState.value)
    }

    /**
     * Reads a private field of VmBilling by name, for repo and _billingConnectionStateFlow above.
     */
    private fun field(vm: VmBilling, name: String) =
        VmBilling::class.java.getDeclaredField(name).apply { isAccessible = true }.get(vm)

    /**
     * One server for the class: started before the first test, stopped after the last, so both
     * tests share its store.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
        // One OK result, used by the purchase callback and by each answer PlayBillingDouble gives.
        val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    }
}

/**
 * The test's Play Store: the billing service connects, has no products or purchases, and consumes what it is
 * given. Nothing else is asked of it.
 */
class PlayBillingDouble : BillingClient() {
    /**
     * For calls the purchase path never makes: any such call fails the test with
     * UnsupportedOperationException instead of leaving a listener uncalled.
     */
    private fun no(): Nothing = throw UnsupportedOperationException()
    /**
     * Calls the listener at once, inside startConnection, so setup is finished before
     * startConnection returns.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(PaymentTest.ok)
    override fun isReady() = true
    override fun endConnection() {}
    override fun getConnectionState() = ConnectionState.CONNECTED
    /**
     * No owned purchases, so nothing is replayed at connection; the only purchase is the one the
     * test sends.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(PaymentTest.ok, mutableListOf())
    /**
     * An empty product list: the test never buys through the list, only through the listener call.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(PaymentTest.ok, mutableListOf())
    /**
     * Echoes the token it was given, so the caller sees exactly its own purchase consumed.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(PaymentTest.ok, params.purchaseToken)
    override fun isFeatureSupported(feature: String) = no()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = no()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = no()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = no()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = no()
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = no()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = no()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = no()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = no()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = no()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = no()
    /**
     * BillingClient is abstract, so this concrete subclass must override every abstract method,
     * the deprecated overloads included.
     */
    @Deprecated("") override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = no()
    @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = no()
    @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = no()
    @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = no()
}
