/*
 * A (Int) -> Unit callback that does nothing, for callers that ignore the result.
 */
package com.weldavo.pinto_smalto.core.view_model

object SelectChoiceNoOpCallback : (Int) -> Unit {
    override fun invoke(coin: Int) {}
}
