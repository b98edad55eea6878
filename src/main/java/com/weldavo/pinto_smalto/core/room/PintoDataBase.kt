/*
 * Room database over ten entity tables that exposes GameDao and is opened once per process as a
 * lazily built singleton backed by the "Pinto.db" file.
 */
package com.weldavo.pinto_smalto.core.room

import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse

import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList

import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword

import com.weldavo.pinto_smalto.core.bean.model.EntityBan

import androidx.room.TypeConverters

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weldavo.pinto_smalto.core.room.dao.GameDao

/**
 * No migration is added to the builder, so a schema change with a higher version number also needs
 * a migration registered there.
 */
@Database(
    entities = [
        EntityEpiKeep::class, EntityResMaker::class, EpiEntity::class, ModelGameListMake::class, SaveGameEntity::class,
        ModelGameList::class, ModelTicketBuy::class, ModelTicketUse::class, EntitySearchKeyword::class, EntityBan::class,
    ],
    version = 6,
    exportSchema = false,
)
/**
 * Converters registered here apply to every entity and DAO in this database.
 */
@TypeConverters(ConvEpiModel::class)
abstract class PintoDataBase : RoomDatabase() {
    abstract fun gameDao(): GameDao

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to other threads' unlocked
         * first read.
         */
        @Volatile
        private var instance: PintoDataBase? = null

        /**
         * The application context keeps the singleton from holding the caller's Activity or other
         * short-lived context alive.
         */
        fun getInstance(context: Context): PintoDataBase {
            return instance ?: synchronized(this) {
                // Re-check under the lock so concurrent callers share one database
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PintoDataBase::class.java,
                    "Pinto.db"
                )
                    .build()
                    .also {
                        instance = it
                    }
            }
        }
    }
}
