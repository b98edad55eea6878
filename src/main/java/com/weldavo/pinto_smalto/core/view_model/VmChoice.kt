/*
 * Holds the choices of one page while they are edited, and uploads or deletes them through
 * RepoGameMake. setChoice, or createChoice with the sentinel key, records the selected key and the
 * choice, then navigates to the edit stage. uploadChoice and removeChoice send that key to the
 * server. On success they update both the save's current page and choiceList, notify the caller's
 * ChoiceCallback, and move choiceState from Loading to a success or failure result.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel

import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.data.Result
import com.weldavo.pinto_smalto.core.di.interf.RepoGameMake
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang.오류

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

@HiltViewModel
class VmChoice @Inject constructor(
  private val repoMakeImpl: RepoGameMake,
): ViewModel() {
  val choiceList = mutableStateMapOf<Long, ModelChoice>()
  /**
   * -10000L marks a choice that has no server key yet, so checkChoice reports false for it.
   */
  var choiceKey: Long= -10000L

  private val _model = MutableStateFlow(ModelChoice())
  val model: StateFlow<ModelChoice> = _model

  private val _choiceState = MutableStateFlow<Result<*>>(Result.None)
  val choiceState = _choiceState.asStateFlow()

  fun updateChoiceList(choiceList: HashMap<Long, ModelChoice>){
    log(choiceList, "업데이트 선택지 리스트")
    this.choiceList.clear()
    this.choiceList.putAll(choiceList)
    return
  }

  fun setChoice(key: Long, modelChoice: ModelChoice){
    this.choiceKey = key
    _model.update {
      // A copy is stored, so the model held here is a separate instance from the caller's
      // argument.
      modelChoice.copy()
    }

    Stage.만들기_선택_수정.navy()

    return
  }

  fun createChoice(){
    setChoice(-10000L, ModelChoice())
    return
  }

  fun uploadChoice(modelChoice: ModelChoice, epiModel: ModelSave, pay: Long, callback: ChoiceCallback){
    // No request is sent unless checkKey accepts the episode key; otherwise the failure path runs
    // at once.
    if(checkKey(epiModel.nowEpi)) {
      _choiceState.value = Result.Loading
      // The positions carry, in order, the choice key, the episode key, the gem count and the pay.
      val ls = longArrayOf(choiceKey, epiModel.nowEpi, modelChoice.gem.toLong(), pay)
      repoMakeImpl.선택지_업로드(ls).enqueue(object : Callback<Long>{
        override fun onResponse(call: Call<Long>, response: Response<Long>) {
          val l = response.body()
          // A positive body is the server key; for example, a new choice sent with -10000 is
          // stored under whatever key comes back.
          if(response.isSuccessful && l!=null && l>0L){
            epiModel.currentPageModel().choice.put(l, modelChoice)
            choiceList.put(l, modelChoice)

            // The caller is notified before choiceState changes to SimpleSuccess.
            callback.onSuccess(l)
            _choiceState.value = Result.SimpleSuccess
          }else{
            오류.toast()
            callback.onFailure()
            _choiceState.value = Result.Failure(response.code())
          }
        }

        override fun onFailure(call: Call<Long>, t: Throwable) {
          오류.toast()
          callback.onFailure()
          _choiceState.value = Result.Failure(t)
        }

      })
    }else{
      오류.toast()
      callback.onFailure()
      _choiceState.value = Result.Error(Exception("Choice key must be greater than 0"))
    }
    return
  }



  /**
   * The default uses choiceKey as it stands when the method is called.
   */
  fun removeChoice(key: Long = choiceKey, save: ModelSave, callback: ChoiceCallback){
    _choiceState.value = Result.Loading

    repoMakeImpl.선택지_삭제(key).enqueue(object : Callback<Int>{
      override fun onResponse(call: Call<Int>, response: Response<Int>) {
        // Only the HTTP status is checked; the Int body is never read.
        if(response.isSuccessful){
          save.currentPageModel().choice.remove(key)
          choiceList.remove(key)
          callback.onSuccess(key)

          _choiceState.value = Result.SimpleSuccess
        }else{
          callback.onFailure()
          _choiceState.value = Result.Failure(response.code().toString())
        }
      }

      override fun onFailure(call: Call<Int>, t: Throwable) {
        if (t is HttpException) {
          _choiceState.value = Result.Error(t)
        } else {
          _choiceState.value =  Result.Error(t as Exception)
        }

        callback.onFailure()

      }
    })

    return
  }

  override fun onCleared() {
    super.onCleared()
    log("VmChoice", "onCleared")
    return
  }

  fun checkChoice(key: Long = choiceKey): Boolean{
    // Both the -10000 sentinel and 0 give false.
    return key > 0L
  }

  interface ChoiceCallback{
    /**
     * The key is the server key after an upload, or the removed key after a removal.
     */
    fun onSuccess(key: Long)
    fun onFailure()
  }
}
