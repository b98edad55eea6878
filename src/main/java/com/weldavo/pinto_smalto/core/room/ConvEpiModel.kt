/*
 * Room type converters store an EpiModel as JSON text through the shared jsonMachine; the two
 * functions must stay inverses, or a stored episode reads back altered.
 */
package com.weldavo.pinto_smalto.core.room

import androidx.room.TypeConverter
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import kotlinx.serialization.encodeToString

/** Stores an episode as its JSON. */
class ConvEpiModel {
    @TypeConverter
    fun fromEpiModel(em: EpiModel): String = jsonMachine.encodeToString(em)

    @TypeConverter
    fun toEpiModel(json: String): EpiModel = jsonMachine.decodeFromString(json)
}
