/*
 * No-op callback given to loadPage after an episode is selected.
 */
package com.weldavo.pinto_smalto.core.view_model

internal object VmMakerSelectEpisodeEmpty : () -> Unit {
    override fun invoke() {

    }
}
