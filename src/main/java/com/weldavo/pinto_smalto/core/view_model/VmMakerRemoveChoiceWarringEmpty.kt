/*
 * No-op callback object; invoking it has no effect at all.
 */
package com.weldavo.pinto_smalto.core.view_model

internal object VmMakerRemoveChoiceWarringEmpty : () -> Unit {
    override fun invoke() {}
}
