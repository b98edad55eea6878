package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weldavo.pinto_smalto.compose.shop.상점_메인2
import com.weldavo.pinto_smalto.compose.shop.상품_상세페이지
import com.weldavo.pinto_smalto.compose.리소스_불러오기
import com.weldavo.pinto_smalto.compose.setting.앱_설정
import com.weldavo.pinto_smalto.compose.로그인
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmAsset
import com.weldavo.pinto_smalto.core.view_model.VmFollow
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

// The destinations Navi registers. A screen that is not in the build yet shows its name for now (임시_화면).

@Composable
private fun 임시_화면(name: String) = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(name) }

@Composable fun purchaseList() = NaviLambda1(Stage.구매_목록)
@Composable fun saleList() = NaviLambda12(Stage.판매_목록)
@Composable fun favorites() = NaviLambda15(Stage.즐겨찾기)
@Composable fun login(viewModel: VmUser) = 로그인(viewModel)
@Composable fun splash() = NaviLambda16(Stage.스플래시)
@Composable fun loading() = NaviLambda17(Stage.로딩)
@Composable fun myPage(plazaViewModel: VmPlaza) = 임시_화면(Stage.마이페이지.name)
@Composable fun loadResource(viewModel: VmUser) = 리소스_불러오기(viewModel)
@Composable fun makeAuthor(viewModel: VmUser) = 임시_화면(Stage.만들기_작가.name)
@Composable fun payment(viewModel: VmUser) = 임시_화면(Stage.결제.name)
@Composable fun productDetail(viewModel: VmUser) = 상품_상세페이지(Stage.상품_상세, viewModel)
@Composable fun productDetailUnpurchased(viewModel: VmUser) = 상품_상세페이지(Stage.상품_상세_미구매, viewModel)
@Composable fun assetGame(assetViewModel: VmAsset) = 임시_화면(Stage.보관함_게임.name)
@Composable fun settings(viewModel: VmUser) = 임시_화면(Stage.설정.name)
@Composable fun appSettings(viewModel: VmUser) = 앱_설정(viewModel)
@Composable fun communityNew(userViewModel: VmUser, plazaViewModel: VmPlaza) = 임시_화면(Stage.커뮤니티_새글.name)
@Composable fun tradeList() = 임시_화면(Stage.거래_목록.name)
@Composable fun follow(viewModel: VmUser, followViewModel: VmFollow) = 임시_화면(Stage.팔로우.name)
@Composable fun report() = 임시_화면(Stage.신고하기.name)
@Composable fun win(vMUser: VmUser, plazaViewModel: VmPlaza) = 임시_화면(Stage.메인메뉴.name)
@Composable fun makerInfo(vMUser: VmUser, plazaViewModel: VmPlaza) = 임시_화면(Stage.정보_메이커.name)
@Composable fun galleryIllust() = 임시_화면(Stage.갤러리_일러스트.name)
@Composable fun dialogCapacity(viewModel: VmUser) = 임시_화면(Stage.다이얼_판매_저장용량.name)
@Composable fun shopMain(vMUser: VmUser, plazaViewModel: VmPlaza) = 상점_메인2(vMUser, plazaViewModel, (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments!!.getInt("page"))
@Composable fun sell() = 임시_화면(Stage.판매하기.name)
@Composable fun assetResource() = NaviLambda3(LocalViewModelStoreOwner.current as NavBackStackEntry)
@Composable fun moreWorks() = 임시_화면(Stage.작품_더보기.name)
@Composable fun donation() = 임시_화면(Stage.후원.name)
@Composable fun comments(viewModel: VmUser) = 임시_화면(Stage.댓글.name)
@Composable fun replies(viewModel: VmUser) = 임시_화면(Stage.대댓글.name)
@Composable fun gameMaker(plazaViewModel: VmPlaza, userViewModel: VmUser) = 임시_화면(Stage.게임_마당2.name)
@Composable fun gamePlay() = 임시_화면(Stage.게임_플레이.name)
@Composable fun ranking(userViewModel: VmUser) = 임시_화면("후원_순위")
@Composable fun voucher(viewModel: VmUser) = 임시_화면(Stage.소장권_구입.name)
@Composable fun characterStage(currentRoute: String) = 임시_화면(Stage.만들기_등장인물.name)
@Composable fun characterEdit(currentRoute: String) = 임시_화면(Stage.만들기_등장인물_수정.name)
@Composable fun characterSize(currentRoute: String) = 임시_화면(Stage.만들기_등장인물_크기.name)
@Composable fun choice(currentRoute: String) = 임시_화면(Stage.만들기_선택.name)
@Composable fun choiceEdit(currentRoute: String) = 임시_화면(Stage.만들기_선택_수정.name)
