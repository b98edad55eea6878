/*
 * Callback that uploads the episode through VmMaker and reports the outcome. Success shows a saved
 * toast, and other failures raise the flag that shows the save-failed dialog.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class UploadEpiAction(
    private val actionArgs: Pair<VmMaker, MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        actionArgs.let {
            val (vmMaker, showSaveFailedConfirmDialog) = it
            vmMaker.upLoadEpi(object : RepoUpdate.UploadCallback {
                override fun onSuccess() {
                    PintoLang.저장_완료.toast()
                }
                override fun onFailure(state: RepoUpdate.UpdateState, t: Throwable?) {
                    // A failure whose state reports isSameCache still shows the saved toast rather
                    // than the failure dialog.
                    if(state.isSameCache()) PintoLang.저장_완료.toast()
                    else showSaveFailedConfirmDialog.value = true
                } }) } } }
