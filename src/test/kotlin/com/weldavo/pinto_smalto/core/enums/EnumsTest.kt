/*
 * Checks three enum behaviours under Robolectric. Stage.navy moves the shared navCon to a route
 * built from the stage name and its arguments, ResType.of maps option slots to resource kinds, and
 * DataStoreBoolean switches read their defaults and then a value written with set. The navigation
 * test puts its own NavHostController into navCon first, so the assertions hold only if navy
 * navigates that global controller.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EnumsTest {
    @Test
    fun navyGoesToTheStageRouteWithItsArguments() {
        navCon = NavHostController(RuntimeEnvironment.getApplication()).apply {
            // Composable destinations need a ComposeNavigator registered before the graph is set.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = Stage.로그인.name) {
                composable(Stage.로그인.name) {}
                // Arguments travel as path segments, so navy(7L, true) reads back as the strings
                // "7" and "true".
                composable("${Stage.정보_메이커}/{makerKey}/{isAdult}") {}
            }
        }
        Stage.정보_메이커.navy(7L, true)
        val entry = navCon.currentBackStackEntry!!
        assertEquals("정보_메이커/{makerKey}/{isAdult}", entry.destination.route)
        assertEquals("7", entry.arguments?.getString("makerKey"))
        assertEquals("true", entry.arguments?.getString("isAdult"))
    }

    @Test
    fun bothCharacterSlotsTakeCharacterResources() {
        assertEquals(ResType.캐릭터, ResType.of(Opt.캐릭터_좌))
        assertEquals(ResType.캐릭터, ResType.of(Opt.캐릭터_우))
        assertEquals(ResType.효과음, ResType.of(Opt.효과음))
    }

    @Test
    fun switchesKeepWhatWasSetAndStartFromTheirDefaults() {
        assertTrue(DataStoreBoolean.검색옵션_연령_ALL.get())
        assertFalse(DataStoreBoolean.성인_모드.get())
        DataStoreBoolean.성인_모드.set(true)
        val until = System.currentTimeMillis() + 5000
        // set finishes asynchronously, so the main looper is idled until the value reads true or 5
        // s pass; on a timeout the assert below fails.
        while (!DataStoreBoolean.성인_모드.get() && System.currentTimeMillis() < until) ShadowLooper.idleMainLooper()
        assertTrue(DataStoreBoolean.성인_모드.get())
    }
}
