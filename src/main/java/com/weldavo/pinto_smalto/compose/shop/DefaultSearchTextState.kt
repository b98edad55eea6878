/*
 * Each invoke of this private object returns a new MutableState holding an empty search string.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DefaultSearchTextState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
