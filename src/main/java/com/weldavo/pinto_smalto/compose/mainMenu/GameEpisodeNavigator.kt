package com.weldavo.pinto_smalto.compose.mainMenu

import android.net.Uri
import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.enums.Stage

internal class GameEpisodeNavigator(
    private val gameList: List<ModelGameListMake>
) : (Long) -> Unit {
    /**
     * An idx with no matching key does nothing; with duplicate keys, the first match wins.
     */
    override fun invoke(idx: Long) {
        // The selected game is passed to the episode stage as URI-encoded JSON
        gameList.find { it.key == idx }?.let { game ->
            val json = Uri.encode(Gson().toJson(game))
            Stage.만들기_에피소드.navy(json)
        }
    }
}
