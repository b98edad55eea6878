/*
 * Generic result callback with success and error-message paths, plus a no-op hook for a cache hit.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces

interface SimpleCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(error: String)

    // region : Cache Callback
    fun onSameCache(data: T) {}
    // endregion

}
