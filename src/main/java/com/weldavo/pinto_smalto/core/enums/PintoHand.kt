/*
 * Lets code post messages to a main-thread Handler per entry: hand registers the callback, then
 * whatObj fills and sends a message to it.
 */
package com.weldavo.pinto_smalto.core.enums

import android.os.Handler
import android.os.Looper

import androidx.collection.SparseArrayCompat

enum class PintoHand {
    MAIN
    ;

    private val handlerHouse = SparseArrayCompat<Handler>(1)

    fun whatObj(w: Int, ob: Any?, a1: Int = 0, a2: Int = 0) {
        // Throws if hand was never called for this entry.
        val handler = handlerHouse[ordinal]!!
        handler.obtainMessage().run {
            what = w
            obj = ob
            arg1 = a1
            arg2 = a2
            handler.sendMessage(this)
        }
    }

    fun hand(hc: Handler.Callback) {
        handlerHouse.put(ordinal, Handler(Looper.getMainLooper(), hc))
    }
}
