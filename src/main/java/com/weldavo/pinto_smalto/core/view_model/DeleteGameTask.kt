/*
 * Suspending task that passes the game key to the repository's 게임_보관 and touches no in-memory
 * state.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.di.interf.RepoMaker

// 게임 삭제
class DeleteGameTask(private val maker:VmMaker, private val gameKey:Long) {

    suspend fun run(){
        val repoMaker:RepoMaker = maker.repoMakerImpl
        repoMaker.게임_보관(gameKey)
    }

}
