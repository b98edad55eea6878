/*
 * Keeps seventeen composable lambdas as shared single instances in one object, each created once
 * at initialization. Only lambda_1 has a body, which hands the Done icon and a PintoColor to use.
 * Every other field is an empty lambda, either plain or with a RowScope receiver, for a slot that
 * must be filled but shows nothing.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal object `ComposableSingletons$EachFunKt` {
    internal val lambda_1: @Composable () -> Unit = { use(Icons.Default.Done, color = PintoColor.글색_통_7B7B7B) }
    internal val lambda_2: @Composable () -> Unit = {  }
    /**
     * The RowScope receiver lets this empty lambda fill a slot typed for row content, which a
     * plain () -> Unit cannot fill.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {  }
    internal val lambda_4: @Composable () -> Unit = {  }
    internal val lambda_5: @Composable () -> Unit = {  }
    internal val lambda_6: @Composable () -> Unit = {  }
    internal val lambda_7: @Composable () -> Unit = {  }
    internal val lambda_8: @Composable RowScope.() -> Unit = {  }
    internal val lambda_9: @Composable () -> Unit = {  }
    internal val lambda_10: @Composable () -> Unit = {  }
    internal val lambda_11: @Composable () -> Unit = {  }
    internal val lambda_12: @Composable () -> Unit = {  }
    internal val lambda_13: @Composable () -> Unit = {  }
    internal val lambda_14: @Composable RowScope.() -> Unit = {  }
    internal val lambda_15: @Composable () -> Unit = {  }
    internal val lambda_16: @Composable () -> Unit = {  }
    internal val lambda_17: @Composable () -> Unit = {  }
}
