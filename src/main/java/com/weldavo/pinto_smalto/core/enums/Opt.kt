package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * The commands a page holds. A page stores each command under its ordinal, so this order is fixed.
 */
enum class Opt(val label: PintoLang, val thumb: Int, val stage: Stage) {
    배경(PintoLang.배경, R.drawable.ic_background, Stage.리소스_불러오기),
    캐릭터_좌(PintoLang.캐릭터_좌, R.drawable.ic_character_position_l, Stage.만들기_등장인물_좌),
    캐릭터_우(PintoLang.캐릭터_우, R.drawable.ic_character_position_m, Stage.만들기_등장인물),
    등장인물(PintoLang.캐릭터, R.drawable.ic_character, Stage.만들기_등장인물),
    모션(PintoLang.모션, R.drawable.ic_motion, Stage.만들기_모션),
    이벤트(PintoLang.이벤트, R.drawable.ic_event, Stage.만들기_이벤트),
    음악(PintoLang.음악, R.drawable.ic_music, Stage.리소스_불러오기),
    효과음(PintoLang.효과음, R.drawable.ic_sound_effect, Stage.리소스_불러오기),
    진동(PintoLang.진동, R.drawable.ic_vibration_1, Stage.만들기_페이지),
    전환(PintoLang.화면전환, R.drawable.ic_screen_change, Stage.만들기_페이지),
    종료(PintoLang.에피소드_종료, R.drawable.ic_end, Stage.만들기_페이지),
    초기화(PintoLang.초기화, R.drawable.ic_reset, Stage.만들기_페이지),
    대화(PintoLang.대화, R.drawable.ic_speech_balloon, Stage.만들기_대화),
    선택지(PintoLang.선택지, R.drawable.ic_story_quarter, Stage.만들기_선택),
    스탯(PintoLang.스탯, R.drawable.ic_stat, Stage.만들기_스탯),
    ;

    /** Whether the command changes what the page's preview shows. */
    fun isPreviewOpt() = this in PREVIEW_OPTS

    interface OptCallback {
        fun onGenerateOpt(opt: Opt) {}
        fun onDeleteOpt(opt: Opt)
        fun onGenerateOptLabel(opt: Opt, isUsing: Boolean): String
        fun onOpenOptDialog(opt: Opt) {}
    }

    companion object {
        /** Commands a new page takes over from the page before it. */
        private val COPY_OPTS = listOf(배경, 캐릭터_좌, 캐릭터_우)
        private val PREVIEW_OPTS = listOf(배경, 캐릭터_좌, 캐릭터_우, 등장인물, 이벤트, 대화)

        /** Commands that a released episode can no longer change. */
        val DISABLED_OPTS = listOf(선택지, 스탯, 종료)

        /** The order of the editor's command buttons. */
        val ordered = listOf(배경, 캐릭터_좌, 캐릭터_우, 대화, 선택지, 모션, 이벤트, 스탯, 음악, 효과음, 진동, 전환, 초기화, 종료)

        fun isCopyKey(key: Int) = entries.getOrNull(key) in COPY_OPTS
    }
}
