/*
 * Value-change callback that copies every edit of the text field into the shared talk state.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

class TalkTextChangeHandler(private val talk: MutableState<String>) : (String) -> Unit {
override operator fun invoke(it: String) { talk.value = it }
}
