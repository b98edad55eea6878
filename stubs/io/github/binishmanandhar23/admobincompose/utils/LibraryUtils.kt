// Stand-in for the admobincompose library (io.github.binishmanandhar23), which no registry serves: finds the
// Activity a Context belongs to by unwrapping ContextWrappers.
package io.github.binishmanandhar23.admobincompose.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object LibraryUtils {
    fun getActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
