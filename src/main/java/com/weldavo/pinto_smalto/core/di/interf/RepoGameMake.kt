/*
 * Declares game-making operations, each returning an unexecuted Retrofit Call that the caller must
 * execute or enqueue. 캐스트_생성, 캐스트_수정, the two uploads and 스탯_칩_만들기 yield Long or LongArray
 * results, and the remaining members yield Int.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelUpEvent
import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp

import retrofit2.Call

interface RepoGameMake {
    fun 캐스트_생성(gameKey: Long, cast: ModelCastUp): Call<LongArray>
    /**
     * Takes a single String rather than a key array like 이벤트_삭제.
     */
    fun 캐스트_삭제(casts: String): Call<Int>
    fun 캐스트_수정(castKey: Long, cast: ModelCastUp): Call<LongArray>

    fun 선택지_업로드(choiceArray: LongArray): Call<Long>

    fun 선택지_삭제(choiceKey: Long): Call<Int>

    fun 이벤트_업로드(mue: ModelUpEvent): Call<Long>

    fun 이벤트_삭제(keys: LongArray): Call<Int>

    fun 스탯_칩_사용(statKey: Long, statEditKey: Long): Call<Int>
    fun 스탯_칩_변경(
        statKey: Long,
        removeStatEditKey: Long,
        newStatEditKey: Long
    ): Call<Int>
    fun 스탯_칩_만들기(chipValue: Long): Call<Long>
    fun 스탯_칩_삭제(statEditKey: Long): Call<Int>
}
