package com.weldavo.pinto_smalto.compose.dialog

/** Steps of the storage-capacity purchase dialog. */
enum class IncreaseCapacityState {
    DURING, PROCESS, SUCCESS, FAIL
}
