/*
 * Binds routes to their screen composables. Stage-driven routes pass a fixed Stage, others forward
 * view models from the caller, and routes with arguments read their NavBackStackEntry from
 * LocalViewModelStoreOwner. Comments and replies get one VmComment from the comments graph through
 * commentsViewModel, so that graph must be on the back stack first.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.mainMenu.마이페이지
import com.weldavo.pinto_smalto.compose.mainMenu.메인메뉴
import com.weldavo.pinto_smalto.compose.setting.설정
import com.weldavo.pinto_smalto.compose.보관함_게임
import com.weldavo.pinto_smalto.compose.팔로우
import com.weldavo.pinto_smalto.compose.정보_메이커
import com.weldavo.pinto_smalto.compose.dialog.다이얼_판매_저장용량
import com.weldavo.pinto_smalto.compose.make.만들기_작가
import com.weldavo.pinto_smalto.compose.shop.상점_메인2
import com.weldavo.pinto_smalto.compose.shop.상품_상세페이지
import com.weldavo.pinto_smalto.compose.리소스_불러오기
import com.weldavo.pinto_smalto.compose.setting.앱_설정
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.weldavo.pinto_smalto.compose.bbs.게시판_새글
import com.weldavo.pinto_smalto.compose.comment.댓글
import com.weldavo.pinto_smalto.compose.comment.대댓글
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmComment
import com.weldavo.pinto_smalto.compose.결제
import com.weldavo.pinto_smalto.compose.로그인
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmAsset
import com.weldavo.pinto_smalto.core.view_model.VmFollow
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

// The destinations Navi registers.

@Composable fun purchaseList() = MyListDestination(Stage.구매_목록)
/**
 * Purchase and sale lists are one MyListDestination screen that differs only in the Stage passed.
 */
@Composable fun saleList() = MyListDestination(Stage.판매_목록)
/**
 * FavoritesDestination also renders 마이_목록, so favorites is the same list screen under another
 * Stage.
 */
@Composable fun favorites() = FavoritesDestination(Stage.즐겨찾기)
@Composable fun login(viewModel: VmUser) = 로그인(viewModel)
@Composable fun splash() = SplashDestination(Stage.스플래시)
@Composable fun loading() = LoadingDestination(Stage.로딩)
/**
 * The first view model is owned by cxt() cast to ViewModelStoreOwner rather than by this entry, so
 * its lifetime follows that owner. The cast throws if cxt() is not an owner.
 */
@Composable fun myPage(plazaViewModel: VmPlaza) = 마이페이지(hiltViewModel(cxt() as ViewModelStoreOwner), plazaViewModel)
@Composable fun loadResource(viewModel: VmUser) = 리소스_불러오기(viewModel)
@Composable fun makeAuthor(viewModel: VmUser) = 만들기_작가(viewModel)
@Composable fun payment(viewModel: VmUser) = 결제(viewModel)
@Composable fun productDetail(viewModel: VmUser) = 상품_상세페이지(Stage.상품_상세, viewModel)
@Composable fun productDetailUnpurchased(viewModel: VmUser) = 상품_상세페이지(Stage.상품_상세_미구매, viewModel)
@Composable fun assetGame(assetViewModel: VmAsset) = 보관함_게임(assetViewModel)
@Composable fun settings(viewModel: VmUser) = 설정(viewModel)
@Composable fun appSettings(viewModel: VmUser) = 앱_설정(viewModel)
@Composable fun communityNew(userViewModel: VmUser, plazaViewModel: VmPlaza) = 게시판_새글(userViewModel, plazaViewModel)
@Composable fun tradeList() = TradeListDestination(Stage.거래_목록)
@Composable fun follow(viewModel: VmUser, followViewModel: VmFollow) = 팔로우(viewModel, followViewModel)
@Composable fun report() = ReportDestination(Stage.신고하기)
@Composable fun win(vMUser: VmUser, plazaViewModel: VmPlaza) = 메인메뉴(vMUser, plazaViewModel)
/**
 * hiltViewModel() with no owner uses the current LocalViewModelStoreOwner, so this third view
 * model is scoped to that owner, which is the entry inside a NavHost destination.
 */
@Composable fun makerInfo(vMUser: VmUser, plazaViewModel: VmPlaza) = 정보_메이커(vMUser, plazaViewModel, hiltViewModel())
/**
 * Inside a NavHost destination the local ViewModelStoreOwner is that destination's
 * NavBackStackEntry, which is how these zero-argument functions reach their arguments. Outside
 * one, the cast throws.
 */
@Composable fun galleryIllust() = GalleryIllustrationDestination(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as androidx.navigation.NavBackStackEntry)
@Composable fun dialogCapacity(viewModel: VmUser) = 다이얼_판매_저장용량(viewModel)
/**
 * A missing "page" reads as 0, while a missing bundle throws at !!.
 */
@Composable fun shopMain(vMUser: VmUser, plazaViewModel: VmPlaza) = 상점_메인2(vMUser, plazaViewModel, (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments!!.getInt("page"))
@Composable fun sell() = SellDestination(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as androidx.navigation.NavBackStackEntry)
@Composable fun assetResource() = AssetResourceDestination(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun moreWorks() = MoreWorksDestination(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun donation() = DonationDestination(LocalViewModelStoreOwner.current as NavBackStackEntry)
/**
 * LaunchedEffect keyed on the entry builds and invokes a CommentsInitializer once per entry, not
 * on every recomposition, while 댓글 already renders the shared vm.
 */
@Composable fun comments(viewModel: VmUser) = commentsViewModel(viewModel).let { vm -> val entry = LocalViewModelStoreOwner.current as NavBackStackEntry; LaunchedEffect(entry) { CommentsInitializer(vm, entry)() }; 댓글(vm) }
/**
 * A missing parentKey reads as 0L. Keying on it reruns initReplies only when the parent comment
 * changes.
 */
@Composable fun replies(viewModel: VmUser) = commentsViewModel(viewModel).let { vm -> val parentKey = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments!!.getLong("parentKey"); LaunchedEffect(parentKey) { vm.initReplies(parentKey) }; 대댓글(vm) }
/**
 * This uses the same parent-graph scoping as GamePlayDestination, written inline. The view model
 * type comes from 게임_마당's first parameter, and a missing parent or parent route throws at !!.
 */
@Composable fun gameMaker(plazaViewModel: VmPlaza, userViewModel: VmUser) = (androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as androidx.navigation.NavBackStackEntry).let { e -> com.weldavo.pinto_smalto.compose.gamer.게임_마당(androidx.hilt.navigation.compose.hiltViewModel(androidx.compose.runtime.remember(e) { com.weldavo.pinto_smalto.core.companion.navCon.getBackStackEntry(e.destination.parent!!.route!!) }), plazaViewModel, userViewModel) }
@Composable fun gamePlay() = GamePlayDestination(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as androidx.navigation.NavBackStackEntry)
/**
 * These build a destination from their argument first, then invoke it with the current entry.
 */
@Composable fun ranking(userViewModel: VmUser) = GamerDonationRankingDestination(userViewModel)(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun voucher(viewModel: VmUser) = GamerTicketPurchaseDestination(viewModel)(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as androidx.navigation.NavBackStackEntry)
@Composable fun characterStage(currentRoute: String) = CharacterCreateScreen(currentRoute)(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun characterEdit(currentRoute: String) = CharacterEditScreen(currentRoute)(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun characterSize(currentRoute: String) = CharacterSizeScreen(currentRoute)(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun choice(currentRoute: String) = ChoiceMakerContent(currentRoute)(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun choiceEdit(currentRoute: String) = ChoiceEditContent(currentRoute)(LocalViewModelStoreOwner.current as NavBackStackEntry)
// Comments and replies share one VmComment, held by the "comments" graph, which knows the signed-in user.
@Composable
private fun commentsViewModel(viewModel: VmUser): VmComment {
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // Owned by the "comments" graph entry and remembered per entry. getBackStackEntry throws if
    // that graph is not on the back stack.
    val vm = hiltViewModel<VmComment>(remember(entry) { navCon.getBackStackEntry("comments") })
    // collectAsState subscribes the caller, so each new usr value recomposes it and this
    // assignment stores the latest user in the shared vm.
    vm.usrModel = viewModel.usr.collectAsState().value
    return vm
}
