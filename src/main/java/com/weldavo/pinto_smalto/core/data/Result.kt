package com.weldavo.pinto_smalto.core.data

/** The state of a request a screen waits on. */
sealed class Result<out T> {
    data object None : Result<Nothing>()
    data object Loading : Result<Nothing>()
    data object SimpleSuccess : Result<Nothing>()

    /** The server refused: its status code or message, or the transport's throwable. */
    data class Failure(val reason: Any) : Result<Nothing>()

    /** The request could not be made. */
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
