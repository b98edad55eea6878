/*
 * Passes each RepoGameMake request for casts, choices, events and stat chips straight to
 * RetrofitFun, with its arguments unchanged. None of the methods executes its Call. The caller
 * must enqueue or execute it and then read the returned key, key array or Int result.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelUpEvent
import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp
import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun

import javax.inject.Inject

import retrofit2.Call

class RepoGameMakeImpl @Inject constructor(
    val retrofit: RetrofitFun
) : RepoGameMake {

    // 캐스트_생성 호출 시, 캐스트 키배열을 반환
    override fun 캐스트_생성(gameKey: Long, cast: ModelCastUp): Call<LongArray> = retrofit.캐스트_생성(gameKey, cast)

    // 캐스트_수정 호출 시, 캐스트 키배열을 반환
    override fun 캐스트_수정(castKey: Long, cast: ModelCastUp): Call<LongArray> = retrofit.캐스트_수정(castKey, cast)

    /**
     * Several casts are removed in one request, identified by a single String rather than a key
     * array.
     */
    override fun 캐스트_삭제(casts: String): Call<Int> = retrofit.캐스트_삭제(casts)

    /** 선택지 업로드 -> 선택지 키를 반환 */
    override fun 선택지_업로드(choiceArray: LongArray): Call<Long> = retrofit.선택지_업로드(choiceArray)

    override fun 선택지_삭제(choiceKey: Long): Call<Int> = retrofit.선택지_삭제(choiceKey)

    override fun 이벤트_업로드(mue: ModelUpEvent): Call<Long> = retrofit.이벤트_업로드(mue)

    /**
     * Unlike 선택지_삭제, events are removed in bulk from a LongArray of keys.
     */
    override fun 이벤트_삭제(keys: LongArray): Call<Int> = retrofit.이벤트_삭제(keys)

    override fun 스탯_칩_만들기(chipValue: Long): Call<Long> = retrofit.스탯_칩_만들기(chipValue)

    override fun 스탯_칩_삭제(statEditKey: Long): Call<Int> = retrofit.스탯_칩_삭제(statEditKey)

    override fun 스탯_칩_사용(statKey: Long, statEditKey: Long): Call<Int> = retrofit.스탯_칩_사용(statKey, statEditKey)

    /**
     * Swaps one stat edit for another on a stat in a single request, sending the key to remove and
     * the key to add together.
     */
    override fun 스탯_칩_변경(statKey: Long, removeStatEditKey: Long, newStatEditKey: Long): Call<Int> = retrofit.스탯_칩_변경(statKey, removeStatEditKey, newStatEditKey)
}
