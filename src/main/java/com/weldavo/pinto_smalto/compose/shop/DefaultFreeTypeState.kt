/*
 * Each invoke of this private object returns a new MutableState of FreeType, starting at
 * FreeType.최신.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.weldavo.pinto_smalto.core.enums.FreeType

private object DefaultFreeTypeState : () -> MutableState<FreeType> {
    override fun invoke() = mutableStateOf(FreeType.최신)
}
