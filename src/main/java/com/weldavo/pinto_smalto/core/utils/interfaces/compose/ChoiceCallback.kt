/*
 * Choice handlers in which only onSelect must be implemented; the stat, gem and payment hooks do
 * nothing by default.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces.compose

interface ChoiceCallback {
    fun onSelect()
    fun onLackOfStat() {}
    fun onLackOfGem() {}
    fun onPayment(){}

}
