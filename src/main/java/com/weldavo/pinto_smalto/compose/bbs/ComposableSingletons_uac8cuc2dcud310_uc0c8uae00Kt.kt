/*
 * Holds one composable lambda, created once, that renders PintoLang's 설명 value through PintoText.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.lang.PintoLang.설명

object ComposableSingletons_uac8cuc2dcud310_uc0c8uae00Kt {
    /**
     * As a val on an object, every caller shares this single lambda instance.
     */
    internal val descriptionText: @Composable () -> Unit = {
        PintoText(설명)
    }
}
