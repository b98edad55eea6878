/*
 * Builds the app's whole navigation graph on the shared navCon controller. Navi opens at the 로그인
 * stage when the token or email is missing, otherwise at 메인메뉴. It then registers the stage
 * screens, routes with typed arguments, and nested graphs for comments, gamer and maker screens;
 * the maker graph nests character and choice graphs. The provide helpers give screens a Hilt view
 * model owned by a parent graph's back stack entry, so screens under that parent share one
 * instance.
 */
package com.weldavo.pinto_smalto.compose.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.notify.NotifyType
import com.weldavo.pinto_smalto.core.view_model.VmAsset
import com.weldavo.pinto_smalto.core.view_model.VmFollow
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun Navi(token: String, email: String) {
    val assetViewModel: VmAsset = hiltViewModel()
    // The cast throws ClassCastException if cxt() does not return a ViewModelStoreOwner. This
    // instance, unlike assetViewModel, which uses the default owner, is created once here and
    // passed to every screen that takes it, so they all share its state.
    val userViewModel: VmUser =
        hiltViewModel(cxt() as ViewModelStoreOwner)
    val plazaViewModel: VmPlaza =
        hiltViewModel(cxt() as ViewModelStoreOwner)
    val followViewModel: VmFollow =
        hiltViewModel(cxt() as ViewModelStoreOwner)

    // Either value being empty is enough to choose login; for example, a non-empty token with an
    // empty email still starts at 로그인.
    val startDestination =
        if (email.isEmpty() || token.isEmpty()) {
            //스테이지 로그인
            Stage.로그인
        } else {
            //스테이지 메인메뉴
            Stage.메인메뉴
        }
    // The start route is the enum constant's name, which matches the route navy registers for that
    // stage.
    NavHost(
        navController = navCon,
        startDestination = startDestination.name
    ) {
        // Registers a destination whose route is the stage name; a notification's deep link to it opens it
        fun NavGraphBuilder.navy(getStage: Stage, content: @Composable Stage.() -> Unit) {
            // Each NotifyType deep link is collected, duplicates are removed, and only the one
            // equal to deeplinkUrl plus this stage's name is kept. A stage that no notification
            // points at gets an empty list and is reachable only by route, while distinct stops
            // two types that share a link from adding it twice.
            composable(route = getStage.name, deepLinks = NotifyType.entries.map { it.deeplink }.distinct()
                .filter { it == deeplinkUrl + getStage.name }.map { navDeepLink { uriPattern = it } }) {
                getStage.content()
            }
        }

        navy (Stage.구매_목록) {
            purchaseList()
        }

        navy (Stage.판매_목록) {
            saleList()
        }

        navy (Stage.즐겨찾기) {
            favorites()
        }

        navy(Stage.로그인) {
            login(viewModel = userViewModel)
        }

        navy(Stage.스플래시) {
            splash()
        }

        navy(Stage.로딩) {
            loading()
        }

        navy(Stage.마이페이지) {
            myPage(plazaViewModel = plazaViewModel)
        }

        navy(Stage.리소스_불러오기) {
            loadResource(viewModel = userViewModel)
        }

        navy(Stage.만들기_작가) {
            makeAuthor(viewModel = userViewModel)
        }

        navy(Stage.결제) {
            payment(viewModel = userViewModel)
        }

        navy(Stage.상품_상세) {
            productDetail(viewModel = userViewModel)
        }




        navy(Stage.상품_상세_미구매) {
            productDetailUnpurchased(viewModel = userViewModel)
        }




        navy(Stage.보관함_게임) {
            assetGame(assetViewModel = assetViewModel)
        }

        navy(Stage.설정) {
            settings(viewModel = userViewModel)
        }

        navy(Stage.앱_설정) {
            appSettings(viewModel = userViewModel)
        }

        navy(Stage.커뮤니티_새글) {
            communityNew(userViewModel = userViewModel, plazaViewModel = plazaViewModel)
        }

        navy(Stage.거래_목록) {
            tradeList()
        }

        navy(Stage.팔로우) {
            follow(viewModel = userViewModel, followViewModel = followViewModel)
        }

        navy(Stage.신고하기) {
            report()
        }

        // Nested graphs are added to the same NavHost, so their routes must not clash with the
        // stage routes above.
        makerNavigation()
        gamerNavigation(plazaViewModel, userViewModel)
        commentsNavigation(userViewModel)

        // The literal route has to equal Stage.메인메뉴.name, or the start destination chosen above
        // would not resolve. The noti, locking and key placeholders are undeclared arguments, so
        // they arrive as strings. The two 저장 links share one pattern, and only the first also
        // requires an ACTION_VIEW intent.
        composable(
            route = "메인메뉴",
            deepLinks = listOf(
                navDeepLink { uriPattern = deeplinkUrl + "알림={noti}" + "&록킹={locking}" },
                navDeepLink { action = Intent.ACTION_VIEW; uriPattern = "pintosmalto://" + "저장/{key}" },
                navDeepLink { uriPattern = "pintosmalto://" + "저장/{key}" }
            )
        ) {
            win(vMUser = userViewModel, plazaViewModel = plazaViewModel)
        }

        // makerKey is declared LongType, so a route whose first segment is not an integer does not
        // match this destination.
        composable(
            route = "정보_메이커/{makerKey}/{isAdult}",
            arguments = listOf(
                navArgument("makerKey") { type = NavType.LongType },
                navArgument("isAdult") { type = NavType.BoolType })
        ) {
            makerInfo(vMUser = userViewModel, plazaViewModel = plazaViewModel)
        }



        // As with makerKey, non-numeric res or rt segments make the route fail to match.
        composable(
            route = "갤러리_일러스트/{res}/{rt}",
            arguments = listOf(
                navArgument("res") { type = NavType.LongType },
                navArgument("rt") { type = NavType.IntType }
            )
        ) {
            galleryIllust()
        }

        // Shown as a dialog window over the current destination, which stays on the back stack
        // beneath it.
        dialog(
            route = "다이얼_판매_저장용량"
        ) {
            dialogCapacity(viewModel = userViewModel)
        }

        composable(
            route = "상점_메인/{page}",
            arguments = listOf(navArgument("page") { type = NavType.IntType })
        ) {
            shopMain(
                vMUser = userViewModel,
                plazaViewModel = plazaViewModel
            )
        }


        composable(
            route = "판매하기/{cat}",
            arguments = listOf(
                navArgument("cat") {
                    type = NavType.IntType
                }
            )
        ) {
            sell()
        }

        // The route prefix comes from the Stage value's string form, so navigating callers must
        // build the same prefix followed by an integer idx.
        composable(
            route = "${Stage.보관함_리소스}/{idx}",
            arguments = listOf(navArgument("idx") { type = NavType.IntType })
        ) {
            assetResource()
        }

        composable(
            route = "${Stage.작품_더보기}/{type}/{title}",
            arguments = listOf(
                navArgument("type") { type = NavType.IntType },
                navArgument("title") { type = NavType.StringType }
            )
        ) {
            moreWorks()
        }

        // The whole donation object travels as one string path segment, so the caller has to
        // serialize it into that form.
        composable(
            route = "${Stage.후원}/{donationDTO}",
            arguments = listOf(navArgument("donationDTO") {
                type = NavType.StringType
            })
        ) {
            donation()
        }
    }

}


/**
 * Navigating to "comments" opens its start destination, which needs a commentsVo value; both
 * screens can also be opened directly by deep link.
 */
private fun NavGraphBuilder.commentsNavigation(userViewModel: VmUser) {
    navigation(
        startDestination = "댓글/{commentsVo}",
        route = "comments"
    ) {
        composable(
            route = "댓글/{commentsVo}",
            arguments = listOf(navArgument("commentsVo", CommentsNavArgument)),
            deepLinks = listOf(navDeepLink { uriPattern = deeplinkUrl + "댓글/{commentsVo}" }),
        ) {
            comments(viewModel = userViewModel)
        }

        composable(
            route = "대댓글/{parentKey}",
            arguments = listOf(
                navArgument("parentKey") { type = NavType.LongType }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = deeplinkUrl + "대댓글/{parentKey}" }),
        ) { backStackEntry ->
            replies(viewModel = userViewModel)
        }


    }
}

/**
 * Groups the game screens under the "gamer" route; only the first screen takes an argument (a Long
 * gameKey) and has a deep link.
 */
private fun NavGraphBuilder.gamerNavigation(plazaViewModel: VmPlaza, userViewModel: VmUser) {
    navigation(
        startDestination = "게임_마당2/{gameKey}",
        route = "gamer"
    ) {
        composable(
            route = "게임_마당2/{gameKey}",
            arguments = listOf(navArgument("gameKey") {
                type = NavType.LongType
            }),
            deepLinks = listOf(navDeepLink { uriPattern = deeplinkUrl + "게임_마당2/{gameKey}" }),
        ) {
            gameMaker(plazaViewModel, userViewModel = userViewModel)
        }

        composable(
            route = "게임_플레이",
        ) {
            gamePlay()
        }

        composable(
            route = "후원_순위",
        ) {
            ranking(
                userViewModel = userViewModel
            )
        }

        composable(
            route = "소장권_구입",
        ) {
            voucher(
                viewModel = userViewModel
            )
        }
    }
}

private fun NavGraphBuilder.makerNavigation() {
    // MakerNavigation registers the maker's screens, its first one being the graph's start, and the character and
    // choice graphs under "maker", so that they can scope shared state to this parent graph.
    navigation(
        startDestination = "만들기_수정",
        route = "maker",
        builder = MakerNavigation()
    )
}

/**
 * The same parentRoute is handed to all three character screens as currentRoute.
 */
internal fun NavGraphBuilder.characterNavigation(parentRoute: String) {
    navigation(
        startDestination = "만들기_등장인물/{stage}",
        route = "character"
    ) {
        composable(
            route = "만들기_등장인물/{stage}",
            arguments = listOf(navArgument("stage") { type = NavType.IntType }),
        ) {
            characterStage(currentRoute = parentRoute)
        }
        composable(
            route = "만들기_등장인물_수정",
        ) {
            characterEdit(currentRoute = parentRoute)
        }

        composable(
            route = "만들기_등장인물_크기",
        ) {
            characterSize(currentRoute = parentRoute)
        }

    }
}

/**
 * Like characterNavigation, each choice screen receives the caller's parentRoute unchanged.
 */
internal fun NavGraphBuilder.choiceNavigation(parentRoute: String) {
    navigation(
        startDestination = "만들기_선택",
        route = "choice"
    ) {
        composable(
            route = "만들기_선택",
        ) {
            choice(currentRoute = parentRoute)
        }

        composable(
            route = "만들기_선택_수정",
        ) {
            choiceEdit(currentRoute = parentRoute)
        }
    }
}

@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.provideViewModelWithRoute(route: String? = null): T {
    // Without an explicit route this falls back to the enclosing graph's route; the !! throws if
    // the destination has no parent graph or that parent has no route.
    val parentRoute = route ?: this.destination.parent?.route!!
    // Keyed on this entry so the lookup runs again only for a different entry;
    // NavController.getBackStackEntry throws IllegalArgumentException if that route is not on the
    // back stack.
    val parentEntry = remember(this) { navCon.getBackStackEntry(parentRoute) }
    // Owning the view model by the parent entry means every destination under that parent gets the
    // same instance until the parent entry is popped. The logged hash code shows which instance
    // each route received.
    return hiltViewModel<T>(parentEntry).apply {
        log("hashcode", "${this@provideViewModelWithRoute.destination.route}: ${hashCode()} - ${javaClass.name}")
    }
}



@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.provideViewModelWithId(id: Int? = null): T {
    // Same as the route version, but it resolves the parent by destination id, which avoids a
    // route string.
    val parentId = id ?: this.destination.parent?.id!!
    val parentEntry = remember(this) { navCon.getBackStackEntry(parentId) }
    return hiltViewModel<T>(parentEntry).apply {
        log("hashcode", "${this@provideViewModelWithId.destination.route}: ${hashCode()} - ${javaClass.name}")
    }
}

@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.provideViewModelWithRoute(
    route: String? = null,
    content: @Composable (T) -> Unit
) {
    // Resolves the view model with the route-based lookup above and hands it straight to content.
    content(provideViewModelWithRoute<T>(route))
}
