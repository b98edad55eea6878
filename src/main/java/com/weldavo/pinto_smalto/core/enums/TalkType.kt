package com.weldavo.pinto_smalto.core.enums

/** How a talk line is shown: a speaker's line, a line with the speaker's face, or narration. */
enum class TalkType { 대화, 캐릭터3, 해설 }
