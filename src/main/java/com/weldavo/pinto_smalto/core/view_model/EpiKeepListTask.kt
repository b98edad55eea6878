/*
 * Loads the EntityEpiKeepTitle rows for one episode key from the game DAO and hands the list
 * straight to the callback.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.room.EntityEpiKeepTitle

class EpiKeepListTask(
    private val callback: (List<EntityEpiKeepTitle>)->Unit,
    private val maker:VmMaker,
    private val epiKey:Long,
){

    fun run(){
        val list = maker.dataBase.gameDao().getEpiKeepList(epiKey)
        callback(list)
    }


}
