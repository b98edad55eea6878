/*
 * Handles the server reply to buying a story choice. A positive result may send a purchase
 * notification, then applies the choice to the VmGamer, saves locally and passes the gem price to
 * onCallback. A non-positive result or a failure only shows a toast.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.viewModelScope
import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsChoice
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsCommon
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.NotificationData
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

class SelectChoiceCallback internal constructor(
    private val modelChoice: ModelChoice,
    private val gamer: VmGamer,
    private val onCallback: (Int) -> Unit
) : SimpleCallback<ModelDon> {

    override fun onSuccess(data: ModelDon) {
        // A result of zero or below only shows the PintoLang.젬부족 message, and the choice is not
        // applied.
        if (data.result > 0) {
            // Free choices (gem 0) skip the notification but still run the steps below.
            if (modelChoice.gem > 0) {
                // The send runs on IO and is not awaited, so the choice is applied and saved
                // before the send finishes.
                gamer.viewModelScope.launch(Dispatchers.IO) {
                    gamer.notificationRepository.sendNotification(
                        tokens = data.tokens.toList(),
                        message = Message(
                            data = NotificationData(
                                "선택지_구입",
                                jsonMachine.encodeToString(
                                    NotifyDealsChoice(
                                        notifyDealsCommon = NotifyDealsCommon(dealsName = modelChoice.answer, price = modelChoice.gem),
                                        gameTitle = gamer.gameModel.value.title,
                                        episodeTitle = gamer.gameModel.value.epis.firstOrNull {
                                            // The episode title comes from the episode whose
                                            // epiKey matches the save's nowEpi, or is empty if
                                            // none matches.
                                            it.epiKey == gamer.modelSave.value.nowEpi
                                        }?.title ?: ""
                                    )
                                )
                            )
                        )
                    )
                }
            }
            gamer.clickChoice(modelChoice.move)
            gamer.localSave()
            onCallback(modelChoice.gem)
        } else {
            PintoLang.젬부족.toast()
        }
    }

    /**
     * A cached reply is handled exactly like a fresh one.
     */
    override fun onSameCache(data: ModelDon) {
        onSuccess(data)
    }

    override fun onFailure(error: String) {
        // Clears whatever gpmc() returns before showing the error text from PintoLang.오류.
        gamer.gamePlayController.gpmc().clear()
        PintoLang.오류.getLang(error).toast()
    }
}
