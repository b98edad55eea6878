/*
 * Defines the settings menu entries, each pairing a drawable resource with a language label, and
 * renders any entry as a clickable row. A caller picks a constant and calls adt with a click
 * handler; the row takes its icon and text from that constant's ic and label, then ends with a
 * fixed trailing icon.
 */
package com.weldavo.pinto_smalto.compose.setting

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * Declaration order is the enum's ordinal order, so entries or values() return the constants in
 * this sequence.
 */
enum class SettingAdapter(val ic: Int, val label: PintoLang) {
    거래내역(R.drawable.ic_mypage_deal, PintoLang.거래내역),
    출금하기(R.drawable.ic_withdraw, PintoLang.출금하기),
    알림함(R.drawable.ic_mypage_notice, PintoLang.알림함),
    다운로드_관리(R.drawable.ic_mypage_download, PintoLang.다운로드_관리),
    후원목록(R.drawable.ic_support_message_list, PintoLang.후원_목록),
    신고목록(R.drawable.ic_mypage_report, PintoLang.신고_목록),
    사용자_인증(R.drawable.ic_certification, PintoLang.사용자_인증),
    청소년_인증완료(R.drawable.ic_teenager, PintoLang.청소년_인증완료),
    성인_인증완료(R.drawable.ic_adult, PintoLang.성인_인증완료),
    이용약관(R.drawable.ic_clause, PintoLang.이용약관),
    로그아웃(R.drawable.ic_log_out, PintoLang.로그아웃),
    앱_설정(R.drawable.ic_app_set, PintoLang.앱_설정),
    /**
     * The semicolon closes the constant list; Kotlin requires it because a member function
     * follows.
     */
    ;


    @Composable
    fun adt(
        onClick: () -> Unit,
    ) {
        // The whole row, not just the icon or text, receives onClick, and the ripple is tinted
        // with the search bar color.
        Row(
            modifier = Modifier.가로전체(height = 45)
                .클릭(
                    onClick=onClick,
                    indication = ripple(color = PintoColor.서치바_컬러_DBDBDB.nowColor())
                )
                .패딩_가로_14(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PintoIcon(
                resId = ic,
                modifier = Modifier.size(24.dp),
                color = PintoColor.글색_통_7B7B7B
            )
            띄움_가로(10)
            PintoText(
                text = label,
                fontWeight = FontWeight.Medium
            )
            // A weight of 1f makes this spacer take all leftover width, pushing the last icon to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            PintoIcon(
                resId = R.drawable.ic_contents_all,
                modifier = Modifier.size(16.dp)

            )
        }
    }
}
