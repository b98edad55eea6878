/*
 * Adapts gamer screen state to ChoiceCallback. Selecting forwards the payment flag, view models,
 * save, user and current choice holders to onPaymentChoice. The payment and lack-of-gem callbacks
 * only raise their dialog flags.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.ChoiceCallback
import com.weldavo.pinto_smalto.core.view_model.VmGamer
import com.weldavo.pinto_smalto.core.view_model.VmUser

class GamerChoiceCallback(
    private val showPaymentDialog: MutableState<Boolean>,
    private val vmGamer: VmGamer,
    private val save: ModelSave,
    private val currentChoiceKey: MutableLongState,
    private val currentChoiceModel: MutableState<ModelChoice>,
    private val vmUser: VmUser,
    private val usr: UsrModel,
    private val showLackOfGemDialog: MutableState<Boolean>,
) : ChoiceCallback {
    /**
     * The holders are passed by reference, so onPaymentChoice can read and write the same
     * MutableState objects the screen observes.
     */
    override fun onSelect() = onPaymentChoice(
        showPaymentDialog, vmGamer, save,
        currentChoiceKey, currentChoiceModel,
        vmUser, usr
    )

    /**
     * run only wraps the assignment so the override keeps a Unit expression body.
     */
    override fun onPayment() = kotlin.run { showPaymentDialog.value = true }
    override fun onLackOfGem() = kotlin.run { showLackOfGemDialog.value = true }
}
