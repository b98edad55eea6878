/*
 * Callbacks for edit, click and long-click on a ModelScene paired with an Int.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

interface SceneClickListener {
    fun onEditClick(scene: Pair<Int, ModelScene>)
    fun onSceneClick(scene: Pair<Int, ModelScene>)
    fun onLongClick(scene: Pair<Int, ModelScene>)
}
