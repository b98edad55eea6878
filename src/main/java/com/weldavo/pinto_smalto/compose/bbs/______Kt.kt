/*
 * Composes the board list screen from VmUser and VmPlaza: an error bar, a last-item observer, and
 * a pull-to-refresh LazyColumn whose listState also feeds MorePage and the scroll button. When
 * vmPlaza.xs has rows, bbsItem draws each one and a footer follows; when it is empty, a single
 * item shows shimmer, the error or an empty message. TopSnackbar's callback writes into
 * vmUser.loginedUser and vmPlaza.msg, and the closing when composes at most one form.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.TopCenter
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 게시판_목록(viewGameInfo: Boolean = false) {
    val vmUser: VmUser = viewModel()
    val vmPlaza: VmPlaza = viewModel()


    // !! throws if myUsrProfile is null, so a profile must be loaded before this screen composes.
    val usr = vmUser.myUsrProfile!!
    val isBbsOpt = GeBbsDtlOpen.isBbsOpt
    val bbs = GeBbsDtlOpen.bbs
    BbsFrame {
        val ge = PintoToastState.Ge._부속
        val success = vmPlaza.lastCleared
        SnackbarHost(PintoToastState(ge, success), PadModifier(Modifier, 추가패딩_가로_2))
        키보드_처리()

        val listState = rememberLazyListState()
        val lastItemObservable = vmPlaza.lastItemObservable
        // The first lambda passes the board's game flag, which is false when no board is set, and
        // the second calls morePage.
        val listScrollerForMorePage = ListScrollerForMorePage(
            MorePage(listState, { vmPlaza.silDanBbs(bbs?.isGameBbs ?: false) },
                { vmPlaza.morePage() })
        )

        Box {
            Column(Modifier.fillMaxSize()) {
                // 에러창을 달아놓는다.(에러가 있을 시에만)
                val status = PintoStatus.Companion.CASE_Initial
                val error = vmPlaza.error
                val code = vmPlaza.errCode
                ErrorBar(status, error, code, Modifier)

                val ge1 = Ge.BbsList
                val success1 = lastItemObservable
                // 단위(초)
                val lastItemObservableInterval = vmPlaza.lastItemObservableInterval
                LastItemObservable(ge1, success1, lastItemObservableInterval)

                PullToRefreshBox(
                    vmPlaza.isSilDan,
                     {
                        // Pull requests are ignored while isSilDanFirst is true; otherwise silDano
                        // gets vmPlaza.bbs's game flag, which is false if bbs is null.
                        if (vmPlaza.isSilDanFirst) return@PullToRefreshBox
                        vmPlaza.silDano(vmPlaza.bbs?.isGameBbs ?: false)
                    },
                    contentAlignment = TopCenter
                ) {
                    LazyColumn(Modifier.ListScrollerY(listScrollerForMorePage), listState) {
                        if (vmPlaza.xs.isNotEmpty()) {
                            // Keys must be unique, because a repeated bbsKey in xs makes
                            // LazyColumn throw.
                            items(vmPlaza.xs, key = { it.bbsKey }) { bbs ->
                                bbsItem(viewGameInfo, usr, vmUser, vmPlaza, isBbsOpt, bbs)
                            }
                            PintoItem {
                                // The first true branch wins: shimmer while isSilDanFirst, nothing
                                // while isTurn, and otherwise the no-more-items text.
                                when (true) {
                                    vmPlaza.isSilDanFirst -> ColumnShimmerEach()
                                    vmPlaza.isTurn -> { }
                                    else -> PintoText(PintoRs.NO_MORE_ITEMS.s)
                                }
                                WidthSpacer(_50DP.dp)
                            }
                        } else {
                            PintoItem {
                                val vbc = VboxCountNow(Modifier.fillMaxHeight())

                                VboxCountNow(Modifier.fillMaxSize()) {
                                    VboxCountNow(Modifier.fillMaxWidth(), MCC) {
                                        // Loading takes priority over the error, and the error
                                        // over the messages; a null bbs counts as not mine.
                                        if (vmPlaza.isSilDanFirst) ColumnShimmerEach()
                                        else if(vmPlaza.isError) PintoText(vmPlaza.error)
                                        else if(bbs?.isMyBbs != true) PintoText("작성한 게시판 글이 없습니다.")
                                        else PintoText("아직 게시판의 글이 없습니다!")

                                        // 에러가 없고 게시판이 내 것인 경우
                                        if(bbs?.isMyBbs == true && !vmPlaza.isError) _게시판_보내기()
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // It is drawn after the Column inside Box, so the button sits on top of the list.
            ListScrollerXBtn(listState)
        }

        _게시판_보내기()

        TopSnackbar { user, _, ms, actionLabel, javaFunOrNull ->
            (user != null).yes { vmUser.loginedUser = user }
            // Each callback overwrites msg, so a blank ms hands the when below over to the open
            // flags.
            vmPlaza.msg = ms

            // A non-blank action label first triggers 싫타게시_목록 and then shows SnackbarTwo with that
            // label.
            actionLabel().ifNotBlank {
                vmPlaza.싫타게시_목록()
                SnackbarTwo(it, javaFunOrNull)
            }
        }

        when {
            // msg outranks every open flag, and only the first true branch composes, so at most
            // one form shows.
            vmPlaza.msg.isNotBlank() -> {
                연게시판_양식()
            }

            vmPlaza.nomalBbsOpen -> 게시판_양식_홈()
            vmPlaza.gameBbsOpen -> com.weldavo.pinto_smalto.compose.post.uper.옵션_양식()
            vmPlaza.linkOpen -> Bbs링크_양식()
        }
    }
}

val AT게시판_양식 = JavaTree.new()

/**
 * This is evaluated on each call, so the icon follows the current AT게시판_양식 state.
 */
fun ic_bbs_send() = if (AT게시판_양식.yes()) {
    PintoIc.보내기
} else {
    PintoIc.올리기1
}
