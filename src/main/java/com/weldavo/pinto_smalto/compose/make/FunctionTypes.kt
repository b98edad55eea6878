package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable

// The short names some actions and labels of this package implement: an action, a one-value listener, a label.
typealias Fu0 = () -> Unit
typealias Fu1<T> = (T) -> Unit
typealias Co0 = @Composable () -> Unit
