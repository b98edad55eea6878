/*
 * Collects the gamer's game key flow with a GameKeyCollector and stays suspended for as long as
 * that flow keeps emitting.
 */
package com.weldavo.pinto_smalto.core.view_model

import kotlinx.coroutines.CoroutineScope

class GameKeyWatcher(private val gamer: VmGamer): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        gamer._gameKey.collect(
            GameKeyCollector(gamer)
        )
    }
}
