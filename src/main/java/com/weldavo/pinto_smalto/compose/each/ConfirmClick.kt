/*
 * Calling it runs onConfirm and then sets isVisible to false, both inside a 클릭 block.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

class ConfirmClick(
	private val onConfirm: () -> Unit,
	private val isVisible: MutableState<Boolean>,
): () -> Unit {
	override operator fun invoke() {
		클릭 {
			onConfirm()
			isVisible.value = false
		}
	}
}
