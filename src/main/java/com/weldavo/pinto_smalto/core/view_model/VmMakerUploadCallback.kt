/*
 * Wraps an optional upload callback: forwards success and failure to it first, logs trace marks,
 * and on a failure state shows a toast.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.lang.PintoLang

import retrofit2.HttpException

class VmMakerUploadCallback(
    private val callback: RepoUpdate.UploadCallback?
) : RepoUpdate.UploadCallback {
    override fun onSuccess() {
        "트레이스 333".log()
        callback?.onSuccess()
    }

    override fun onFailure(state: RepoUpdate.UpdateState, e: Throwable?) {

        callback?.onFailure(state, e)

        "트레이스 444".log()

        if (state.isFailure()){
            "트레이스 555".log()
            // For HTTP 500, PintoLang.오류 gets "(500)"; any other or null throwable falls to
            // PintoLang.저장_실패.
            if (e is HttpException){
                PintoLang.오류.getLang("(${e.code()})").toast()
            }else{
                PintoLang.저장_실패.toast()
            }
        }
    }
}
