/*
 * Removes an episode from the maker's current GameModel, republishes that model, and only then
 * calls the repository's 에피_보관 with the episode key.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker

// 에피소드 삭제
class DeleteEpisodeTask(private val maker:VmMaker, private val episodeKey:Long){

    suspend fun run(){

        // 1. 에피소드 제거
        val epis = (maker._gameModel.value as GameModel).epis

        // Every episode with a matching key is removed; if none matches, the list is unchanged but
        // the model is still republished.
        epis.removeIf { it.epiKey == episodeKey }

        // 2. 바뀐 게임 모델 갱신
        maker.updateGameModel(maker._gameModel.value as GameModel)

        // 3. 보관
        val repoMaker:RepoMaker = maker.repoMakerImpl
        repoMaker.에피_보관(episodeKey)


    }


}
