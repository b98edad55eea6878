/*
 * Stores each list argument as a page keyed by its position; callers select a page with get()
 * before filtering it with type().
 */
package com.weldavo.pinto_smalto.core.bean.wrapper

class PagerWrapper<T>(vararg contents: List<T>) {
    private val items =
        contents.foldIndexed(HashMap<Int, List<T>>()) { idx, acc, curr ->
            acc[idx] = curr
            acc
        }
    private var currentItem: List<T>? = null

    fun get(index: Int): PagerWrapper<T> {
        currentItem = items[index]
        return this
    }

    /**
     * This T shadows the class T. If get() was never called or was given an unknown index,
     * currentItem is null and this returns null.
     */
    fun <T> type(clazz: Class<T>): List<T>? = currentItem?.filterIsInstance(clazz)

    // True when there are no pages or every page is empty
    fun isEmpty() = items.isEmpty() || items.all { it.value.isEmpty() }
}
