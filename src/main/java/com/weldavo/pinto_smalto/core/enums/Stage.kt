package com.weldavo.pinto_smalto.core.enums

import android.os.Handler
import android.os.Looper

import com.weldavo.pinto_smalto.core.companion.navCon

/**
 * Every screen of the app. Navi registers each by its name (or "name/{arg}"), so a stage's route is
 * its name followed by its arguments as path segments.
 */
enum class Stage {
    로그인, 메인메뉴, 스플래시, 로딩,
    구매_목록, 판매_목록, 즐겨찾기, 마이페이지, 리소스_불러오기,
    만들기_작가, 만들기_수정, 만들기_에피소드, 만들기_페이지, 만들기_대화, 만들기_선택, 만들기_선택_수정,
    만들기_모션, 만들기_스탯, 만들기_이벤트,
    만들기_등장인물, 만들기_등장인물_수정, 만들기_등장인물_좌, 만들기_등장인물_크기, 만들기_등장인물_크기비교,
    결제, 상품_상세, 상품_상세_미구매, 보관함_게임, 보관함_리소스, 설정, 앱_설정, 커뮤니티_새글, 거래_목록,
    팔로우, 신고하기, 작품_더보기, 후원, 게임_마당2, 게임_플레이, 소장권_구입, 정보_메이커,
    갤러리_일러스트, 댓글, 대댓글, 유저, 다이얼_판매_저장용량, 상점_메인, 판매하기
    ;

    fun navy(vararg args: Any?) {
        val route = listOf(name, *args).joinToString("/")
        // A screen without arguments that is already on the back stack is returned to (a picker's "go back to the
        // editor" keeps the editor and its graph's view model) rather than opened again.
        val go = { if (args.isNotEmpty() || !navCon.popBackStack(route, false)) navCon.navigate(route) }
        // Navigation runs on the main thread; a server callback off it (on a JVM host Retrofit answers on OkHttp's
        // threads) hands it over.
        if (Looper.myLooper() == Looper.getMainLooper()) go()
        else Handler(Looper.getMainLooper()).post { go() }
    }

    companion object {
        fun of(ordinal: Int) = entries[ordinal]
    }
}
