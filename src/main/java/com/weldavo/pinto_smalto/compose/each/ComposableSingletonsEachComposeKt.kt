/*
 * Holds ten composable lambdas as fields of one object. Each one is built once, when the object
 * initializes, and the same instance can be reused as slot content. The lambdas with a RowScope
 * receiver pass a Done or Close icon and a PintoColor to use. The plain lambdas either are empty
 * or draw a HorizontalDivider.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal object `ComposableSingletons$EachComposeKt` {
    /**
     * lambda_1, lambda_2 and lambda_6 have identical bodies but stay separate fields, so each has
     * its own instance.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { use(Icons.Default.Done, color = PintoColor.글색_통_7B7B7B) }
    internal val lambda_2: @Composable RowScope.() -> Unit = { use(Icons.Default.Done, color = PintoColor.글색_통_7B7B7B) }
    internal val lambda_3: @Composable RowScope.() -> Unit = { use(Icons.Default.Close, color = PintoColor.글색_통_7B7B7B) }
    internal val lambda_4: @Composable () -> Unit = {  }
    internal val lambda_5: @Composable () -> Unit = {  }
    internal val lambda_6: @Composable RowScope.() -> Unit = { use(Icons.Default.Done, color = PintoColor.글색_통_7B7B7B) }
    internal val lambda_7: @Composable () -> Unit = {  }
    /**
     * nowColor() runs inside the lambda body, so the divider color is resolved at each
     * composition, not once at initialization.
     */
    internal val lambda_8: @Composable () -> Unit = { HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor()) }
    internal val lambda_9: @Composable () -> Unit = { HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor()) }
    internal val lambda_10: @Composable () -> Unit = { HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor()) }
}
