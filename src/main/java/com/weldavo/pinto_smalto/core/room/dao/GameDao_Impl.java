/*
 * Stores and reads a game app's local data through Room, with one table each for games, episodes,
 * maker resources, saved games, kept episode copies, ticket purchases and uses, search keywords
 * and bans. The constructor builds every insert and update adapter and every reusable DELETE
 * statement once against the same RoomDatabase, and the DAO methods reuse them on each call. Every
 * write runs in its own transaction that commits only if the statement finishes without throwing.
 * Blocking reads acquire a query, map the cursor rows into model objects and release the query in
 * finally. Flow reads keep their query for the flow's lifetime and re-run it whenever the watched
 * table changes. Episode payloads pass through one shared ConvEpiModel instance, and search
 * keyword types pass through a private switch that maps each enum constant to text.
 */
package com.weldavo.pinto_smalto.core.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldavo.pinto_smalto.core.bean.model.EntityBan;
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword;
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType;
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel;
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake;
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy;
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse;
import com.weldavo.pinto_smalto.core.room.ConvEpiModel;
import com.weldavo.pinto_smalto.core.room.EntityEpiKeep;
import com.weldavo.pinto_smalto.core.room.EntityEpiKeepTitle;
import com.weldavo.pinto_smalto.core.room.EntityResMaker;
import com.weldavo.pinto_smalto.core.room.EpiEntity;
import com.weldavo.pinto_smalto.core.room.EpiUpdate;
import com.weldavo.pinto_smalto.core.room.SaveGameEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All adapters and statements are final and created once in the constructor, so one instance
 * serves every call on its database and the compiled SQL is reused rather than prepared again for
 * each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl implements GameDao {
  // Every adapter, shared statement, query and transaction in this class runs against this one
  // database, so a transaction begun here covers only work done on this same instance.
  private final RoomDatabase __db;

  // Shared by insertGame and insertGameListMake, so the single and list inserts write identical
  // columns in the same order.
  private final EntityInsertionAdapter<ModelGameListMake> __insertionAdapterOfModelGameListMake;

  // The `em` column holds text produced by __convEpiModel rather than a raw object; the readers
  // below turn it back through the same converter.
  private final EntityInsertionAdapter<EpiEntity> __insertionAdapterOfEpiEntity;

  // Used by both 리소스_저장_메이커 and insertResList.
  private final EntityInsertionAdapter<EntityResMaker> __insertionAdapterOfEntityResMaker;

  // Inserts saved-game rows; updateSaveGameEntity uses the separate adapter below for the same
  // table.
  private final EntityInsertionAdapter<SaveGameEntity> __insertionAdapterOfSaveGameEntity;

  // Writes kept copies of an episode, which getEpiKeep, getEpiKeepList, deleteEpiKeep and
  // clearEpiKeep later read or remove by keepTime or epiKey.
  private final EntityInsertionAdapter<EntityEpiKeep> __insertionAdapterOfEntityEpiKeep;

  // Ticket purchase rows are written here, but no method of this class reads ticket_buy back.
  private final EntityInsertionAdapter<ModelTicketBuy> __insertionAdapterOfModelTicketBuy;

  // Ticket use rows written here are what getEpiOwn later reads.
  private final EntityInsertionAdapter<ModelTicketUse> __insertionAdapterOfModelTicketUse;

  // Stores the keyword type as text from __EntitySearchKeywordType_enumToString, which is also the
  // text the type-filtered queries bind.
  private final EntityInsertionAdapter<EntitySearchKeyword> __insertionAdapterOfEntitySearchKeyword;

  // Writes ban entries that haveBans checks by type and key.
  private final EntityInsertionAdapter<EntityBan> __insertionAdapterOfEntityBan;

  // Updates a game row in place, matching on `key`; a row with a different key is never touched.
  private final EntityDeletionOrUpdateAdapter<ModelGameListMake> __updateAdapterOfModelGameListMake;

  // Typed on EpiUpdate but writes to the epi table, and it sets only idx and em.
  private final EntityDeletionOrUpdateAdapter<EpiUpdate> __updateAdapterOfEpiUpdateAsEpiEntity;

  // Rewrites every column of a saved game, matching on gameKey.
  private final EntityDeletionOrUpdateAdapter<SaveGameEntity> __updateAdapterOfSaveGameEntity;

  // Each shared statement compiles its DELETE once; a caller acquires it, binds any argument,
  // executes it and must release it so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveEpiAll;

  // Deletes one game row by key; it does not touch that game's episodes.
  private final SharedSQLiteStatement __preparedStmtOfRemoveGame;

  // Deletes one res_maker row by resKey.
  private final SharedSQLiteStatement __preparedStmtOf리소스_삭제;

  // Deletes one saved game by gameKey.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaveGameEntity;

  // Has no WHERE clause, so it empties the whole game table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGameListMake;

  // Has no WHERE clause, so it empties the whole epi table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpiListMake;

  // Deletes kept copies by keepTime.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpiKeep;

  // Empties epi_keep entirely.
  private final SharedSQLiteStatement __preparedStmtOfClearEpiKeep;

  // Deletes all keywords of one type; rows stored with a NULL type are never matched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchKeywordList;

  // One converter instance is shared by the episode insert, the episode update and all four
  // episode readers, so text written by fromEpiModel is read back by toEpiModel of the same
  // instance.
  private final ConvEpiModel __convEpiModel = new ConvEpiModel();

  // Only assigns fields; each adapter's createQuery text is compiled when that adapter is first
  // used, not here.
  public GameDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelGameListMake = new EntityInsertionAdapter<ModelGameListMake>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing row on a unique or
        // primary-key constraint replaces it instead of raising an error, so inserting a game
        // already present overwrites it.
        return "INSERT OR REPLACE INTO `game` (`key`,`title`,`commentCnt`,`viewCnt`,`lastEdit`,`isEnd`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModelGameListMake value) {
        // Placeholder numbers follow the column list in createQuery: key=1, title=2, commentCnt=3,
        // viewCnt=4, lastEdit=5, isEnd=6.
        stmt.bindLong(1, value.getKey());
        // A null title is stored as SQL NULL, and the readers turn NULL back into a null String.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getCommentCnt());
        stmt.bindLong(4, value.getViewCnt());
        stmt.bindLong(5, value.getLastEdit());
        // isEnd is bound as a number, not converted from a boolean, and getGameListMake reads it
        // back with getInt, so the entity keeps it as an integer.
        stmt.bindLong(6, value.isEnd());
      }
    };
    this.__insertionAdapterOfEpiEntity = new EntityInsertionAdapter<EpiEntity>(__db) {
      @Override
      public String createQuery() {
        // Replacing on conflict means re-inserting an episode whose stored row clashes on a key
        // overwrites its stored em text.
        return "INSERT OR REPLACE INTO `epi` (`idx`,`gameKey`,`em`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpiEntity value) {
        stmt.bindLong(1, value.getIdx());
        stmt.bindLong(2, value.getGameKey());
        final String _tmp;
        // The episode model becomes text before binding; if the converter returns null the column
        // gets NULL.
        _tmp = __convEpiModel.fromEpiModel(value.getEm());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfEntityResMaker = new EntityInsertionAdapter<EntityResMaker>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indices below: resKey=1, cat=2, title=3, sz=4,
        // time=5.
        return "INSERT OR REPLACE INTO `res_maker` (`resKey`,`cat`,`title`,`sz`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityResMaker value) {
        stmt.bindLong(1, value.getResKey());
        stmt.bindLong(2, value.getCat());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getSz());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__insertionAdapterOfSaveGameEntity = new EntityInsertionAdapter<SaveGameEntity>(__db) {
      @Override
      public String createQuery() {
        // A saved game is replaced on conflict, so saving the same game again overwrites its
        // progress and opened time instead of failing.
        return "INSERT OR REPLACE INTO `save_game` (`gameKey`,`gmTitle`,`makerKey`,`epiProgress`,`isAdult`,`openedTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveGameEntity value) {
        stmt.bindLong(1, value.getGameKey());
        if (value.getGmTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGmTitle());
        }
        stmt.bindLong(3, value.getMakerKey());
        // epiProgress is bound as a double and read back with getFloat, so it round-trips at float
        // precision, for example 0.5f stored and returned as 0.5f.
        stmt.bindDouble(4, value.getEpiProgress());
        final int _tmp;
        // SQLite has no boolean type, so isAdult is stored as 1 or 0; the readers turn any
        // non-zero value back into true.
        _tmp = value.isAdult() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getOpenedTime());
      }
    };
    this.__insertionAdapterOfEntityEpiKeep = new EntityInsertionAdapter<EntityEpiKeep>(__db) {
      @Override
      public String createQuery() {
        // keepTime is the value getEpiKeep and deleteEpiKeep look up, and epiKey groups the copies
        // listed by getEpiKeepList.
        return "INSERT OR REPLACE INTO `epi_keep` (`keepTime`,`epiKey`,`json`,`sz`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityEpiKeep value) {
        stmt.bindLong(1, value.getKeepTime());
        stmt.bindLong(2, value.getEpiKey());
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
        // sz is bound as a long here but getEpiKeepList reads it with getInt.
        stmt.bindLong(4, value.getSz());
      }
    };
    this.__insertionAdapterOfModelTicketBuy = new EntityInsertionAdapter<ModelTicketBuy>(__db) {
      @Override
      public String createQuery() {
        // All four columns are numeric, so no null checks are needed in bind.
        return "INSERT OR REPLACE INTO `ticket_buy` (`workKey`,`num`,`type`,`logTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModelTicketBuy value) {
        stmt.bindLong(1, value.getWorkKey());
        stmt.bindLong(2, value.getNum());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getLogTime());
      }
    };
    this.__insertionAdapterOfModelTicketUse = new EntityInsertionAdapter<ModelTicketUse>(__db) {
      @Override
      public String createQuery() {
        // getEpiOwn picks among these rows by type first and logTime second.
        return "INSERT OR REPLACE INTO `ticket_use` (`epiKey`,`type`,`logTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModelTicketUse value) {
        stmt.bindLong(1, value.getEpiKey());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getLogTime());
      }
    };
    this.__insertionAdapterOfEntitySearchKeyword = new EntityInsertionAdapter<EntitySearchKeyword>(__db) {
      @Override
      public String createQuery() {
        // currentTime orders keywords newest first in getSearchKeywordList and
        // getSearchKeywordLatest.
        return "INSERT OR REPLACE INTO `EntitySearchKeyword` (`keyword`,`currentTime`,`keywordType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntitySearchKeyword value) {
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
        stmt.bindLong(2, value.getCurrentTime());
        // A null type is stored as NULL; since SQL `=` never matches NULL, such rows are skipped
        // by every keywordType=? query and delete in this class.
        if (value.getKeywordType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __EntitySearchKeywordType_enumToString(value.getKeywordType()));
        }
      }
    };
    this.__insertionAdapterOfEntityBan = new EntityInsertionAdapter<EntityBan>(__db) {
      @Override
      public String createQuery() {
        // Replacing on conflict means banning the same entry twice does not fail.
        return "INSERT OR REPLACE INTO `ban` (`type`,`key`,`cat`,`title`,`note`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityBan value) {
        stmt.bindLong(1, value.getType());
        stmt.bindLong(2, value.getKey());
        stmt.bindLong(3, value.getCat());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
      }
    };
    this.__updateAdapterOfModelGameListMake = new EntityDeletionOrUpdateAdapter<ModelGameListMake>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement with an error if it would break a constraint, and
        // because the caller then skips setTransactionSuccessful, the transaction is rolled back.
        return "UPDATE OR ABORT `game` SET `key` = ?,`title` = ?,`commentCnt` = ?,`viewCnt` = ?,`lastEdit` = ?,`isEnd` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModelGameListMake value) {
        stmt.bindLong(1, value.getKey());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getCommentCnt());
        stmt.bindLong(4, value.getViewCnt());
        stmt.bindLong(5, value.getLastEdit());
        stmt.bindLong(6, value.isEnd());
        // The WHERE key comes from the same getter as the SET key, so this adapter cannot change a
        // game's key; if no row has this key nothing is written and no error is raised.
        stmt.bindLong(7, value.getKey());
      }
    };
    this.__updateAdapterOfEpiUpdateAsEpiEntity = new EntityDeletionOrUpdateAdapter<EpiUpdate>(__db) {
      @Override
      public String createQuery() {
        // gameKey is not in the SET list, so updating an episode never moves it to another game.
        return "UPDATE OR ABORT `epi` SET `idx` = ?,`em` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpiUpdate value) {
        stmt.bindLong(1, value.getIdx());
        final String _tmp;
        _tmp = __convEpiModel.fromEpiModel(value.getEm());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The same idx fills both the SET and the WHERE placeholder, so only the row with that idx
        // is rewritten.
        stmt.bindLong(3, value.getIdx());
      }
    };
    this.__updateAdapterOfSaveGameEntity = new EntityDeletionOrUpdateAdapter<SaveGameEntity>(__db) {
      @Override
      public String createQuery() {
        // All six columns are rewritten, with gameKey bound again at position 7 as the row
        // selector.
        return "UPDATE OR ABORT `save_game` SET `gameKey` = ?,`gmTitle` = ?,`makerKey` = ?,`epiProgress` = ?,`isAdult` = ?,`openedTime` = ? WHERE `gameKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveGameEntity value) {
        stmt.bindLong(1, value.getGameKey());
        if (value.getGmTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGmTitle());
        }
        stmt.bindLong(3, value.getMakerKey());
        stmt.bindDouble(4, value.getEpiProgress());
        final int _tmp;
        _tmp = value.isAdult() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getOpenedTime());
        stmt.bindLong(7, value.getGameKey());
      }
    };
    this.__preparedStmtOfRemoveEpiAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every episode that belongs to one game.
        final String _query = "delete from epi where gameKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveGame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `key` is quoted because KEY is a SQL keyword.
        final String _query = "delete from game where `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOf리소스_삭제 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one resource row by resKey.
        final String _query = "DELETE from res_maker where resKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSaveGameEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one saved game by gameKey.
        final String _query = "DELETE from save_game where gameKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGameListMake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every game row regardless of key.
        final String _query = "delete from game";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpiListMake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every episode of every game.
        final String _query = "delete from epi";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpiKeep = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the kept copy or copies recorded at one keepTime.
        final String _query = "delete from epi_keep where keepTime=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEpiKeep = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all kept copies for all episodes.
        final String _query = "delete from epi_keep";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchKeywordList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type is bound as the same text the insert adapter stores.
        final String _query = "delete from EntitySearchKeyword where keywordType=?";
        return _query;
      }
    };
  }

  // Every blocking write below follows the same steps: refuse to run inside a suspending
  // transaction, begin a transaction, write, mark it successful, and end it in finally; if the
  // write throws, the mark is skipped and endTransaction rolls it back.
  @Override
  public void insertGame(final ModelGameListMake ge) {
    // Room throws here if the calling thread is inside a suspending transaction, where this
    // blocking call could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelGameListMake.insert(ge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one episode, replacing a clashing row, with its model converted to text.
  @Override
  public void insertEpi(final EpiEntity em) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpiEntity.insert(em);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one resource row, replacing any clashing row.
  @Override
  public void 리소스_저장_메이커(final EntityResMaker entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityResMaker.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores a saved game; an existing clashing row is replaced, so this also serves as an
  // overwrite.
  @Override
  public void insertSaveGameEntity(final SaveGameEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveGameEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so it is all or nothing: if the fifth insert
  // fails, the first four are rolled back too; an empty list commits with no rows changed.
  @Override
  public void insertGameListMake(final List<ModelGameListMake> gameListMake) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement, binding and executing it once per element.
      __insertionAdapterOfModelGameListMake.insert(gameListMake);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every resource in the list in a single transaction.
  @Override
  public void insertResList(final List<EntityResMaker> resList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityResMaker.insert(resList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one kept episode copy.
  @Override
  public void insertEpiKeep(final EntityEpiKeep eek) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityEpiKeep.insert(eek);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one purchase record.
  @Override
  public void insertTicketBuy(final ModelTicketBuy ticketBuy) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelTicketBuy.insert(ticketBuy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all purchase records in one transaction, so a failure leaves none of them stored.
  @Override
  public void insertTicketBuys(final List<ModelTicketBuy> ticketBuys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelTicketBuy.insert(ticketBuys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one ticket use, which getEpiOwn can return afterward.
  @Override
  public void insertTicketUse(final ModelTicketUse ticketUse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelTicketUse.insert(ticketUse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all ticket uses in one transaction.
  @Override
  public void insertTicketUses(final List<ModelTicketUse> ticketUses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelTicketUse.insert(ticketUses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A Kotlin suspend function seen from Java: the result is either Unit or a suspension marker,
  // and the continuation is resumed with Unit once the insert commits.
  @Override
  public Object insertSearchKeyword(final EntitySearchKeyword entity,
      Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction executor, which is why no
    // assertNotSuspendingTransaction check is made here.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntitySearchKeyword.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend insert of a ban entry, run on Room's transaction executor like insertSearchKeyword.
  @Override
  public Object insertBan(final EntityBan entity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntityBan.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes a changed game over the row with the same key inside a transaction.
  @Override
  public void updateGame(final ModelGameListMake ge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped, so updating a game that is
      // not stored silently does nothing.
      __updateAdapterOfModelGameListMake.handle(ge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces only the em text of the episode whose idx matches.
  @Override
  public void updateEpi(final EpiUpdate obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEpiUpdateAsEpiEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites a stored saved game; unlike insertSaveGameEntity it adds nothing when the gameKey
  // is absent.
  @Override
  public void updateSaveGameEntity(final SaveGameEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSaveGameEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every DELETE method below follows the same steps: acquire the shared statement, bind, execute
  // inside a transaction, and release the statement in the outer finally even when the delete
  // throws.
  @Override
  public void removeEpiAll(final long gameKey) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which stays reserved until release further
    // down.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveEpiAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameKey);
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is ignored, so deleting for a game with no episodes is not an
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveEpiAll.release(_stmt);
    }
  }

  // Deletes only the game row; its episodes remain until removeEpiAll is called, and the two calls
  // commit in separate transactions.
  @Override
  public void removeGame(final long gameKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGame.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameKey);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveGame.release(_stmt);
    }
  }

  // Deletes one resource by resKey; a key that does not exist deletes nothing.
  @Override
  public void 리소스_삭제(final long resKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf리소스_삭제.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, resKey);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOf리소스_삭제.release(_stmt);
    }
  }

  // getOldestSaveGameEntity returns a gameKey that can be passed here, but its 0 result for an
  // empty table would target a row keyed 0.
  @Override
  public void deleteSaveGameEntity(final long key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaveGameEntity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, key);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSaveGameEntity.release(_stmt);
    }
  }

  // Empties the game table in one transaction.
  @Override
  public void deleteGameListMake() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGameListMake.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGameListMake.release(_stmt);
    }
  }

  // Empties the epi table in one transaction.
  @Override
  public void deleteEpiListMake() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpiListMake.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEpiListMake.release(_stmt);
    }
  }

  // Deletes the kept copies whose keepTime equals the argument.
  @Override
  public void deleteEpiKeep(final long keepTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpiKeep.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, keepTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEpiKeep.release(_stmt);
    }
  }

  // Empties epi_keep in one transaction.
  @Override
  public void clearEpiKeep() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEpiKeep.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearEpiKeep.release(_stmt);
    }
  }

  // Deletes every keyword of the given type; a null type throws NullPointerException in the switch
  // of __EntitySearchKeywordType_enumToString.
  @Override
  public void deleteSearchKeywordList(final EntitySearchKeywordType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchKeywordList.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __EntitySearchKeywordType_enumToString(type);
    _stmt.bindString(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSearchKeywordList.release(_stmt);
    }
  }

  // Returns a Flow that emits the full game list, highest key first, and emits again whenever the
  // game table is written through this database.
  @Override
  public Flow<List<ModelGameListMake>> getGameListMake() {
    final String _sql = "select * from game order by `key` desc";
    // The query is acquired once and reused by every re-run of the flow, so it is only released in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction; the table array lists what the flow
    // watches, so writes to other tables do not trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"game"}, new Callable<List<ModelGameListMake>>() {
      @Override
      public List<ModelGameListMake> call() throws Exception {
        // The cursor is neither copied nor given a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because of SELECT *; a missing column throws at once
          // instead of reading the wrong index.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfViewCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCnt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfIsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnd");
          // The list is sized to the row count, so an empty table yields an empty list, never
          // null.
          final List<ModelGameListMake> _result = new ArrayList<ModelGameListMake>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ModelGameListMake _item;
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final int _tmpViewCnt;
            _tmpViewCnt = _cursor.getInt(_cursorIndexOfViewCnt);
            final long _tmpLastEdit;
            _tmpLastEdit = _cursor.getLong(_cursorIndexOfLastEdit);
            final int _tmpIsEnd;
            _tmpIsEnd = _cursor.getInt(_cursorIndexOfIsEnd);
            // Constructor arguments follow the entity's order: key, title, commentCnt, viewCnt,
            // lastEdit, isEnd.
            _item = new ModelGameListMake(_tmpKey,_tmpTitle,_tmpCommentCnt,_tmpViewCnt,_tmpLastEdit,_tmpIsEnd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, since every emission
      // re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one game's episode models ordered by idx descending, so stored idx values 3, 1, 2 come
  // out as 3, 2, 1.
  @Override
  public Flow<List<EpiModel>> getEpiList(final long gameKey) {
    final String _sql = "select em from epi where gameKey=? order by idx desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameKey);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"epi"}, new Callable<List<EpiModel>>() {
      @Override
      public List<EpiModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EpiModel> _result = new ArrayList<EpiModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EpiModel _item;
            final String _tmp;
            // Only em is selected, so it is read at column position 0 rather than by name.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // The converter may be given null when em was stored as NULL.
            _item = __convEpiModel.toEpiModel(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking, one-shot form of getEpiList with the same SQL; the query is released in finally
  // because nothing reuses it.
  @Override
  public List<EpiModel> getEpiListSimple(final long gameKey) {
    final String _sql = "select em from epi where gameKey=? order by idx desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EpiModel> _result = new ArrayList<EpiModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpiModel _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = __convEpiModel.toEpiModel(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpiModel> getEpiListAll() {
    // No WHERE and no ORDER BY, so this returns every game's episodes in an order SQLite does not
    // guarantee.
    final String _sql = "select em from epi";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EpiModel> _result = new ArrayList<EpiModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpiModel _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _item = __convEpiModel.toEpiModel(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the episode with this idx, or null when no row matches; because it watches the whole epi
  // table, a write to any episode re-runs the query.
  @Override
  public Flow<EpiModel> getEpiFlow(final long key) {
    final String _sql = "select em from epi where idx=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"epi"}, new Callable<EpiModel>() {
      @Override
      public EpiModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EpiModel _result;
          // Only the first row is read; if nothing matches, null is emitted.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __convEpiModel.toEpiModel(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns resources of one cat, newest time first; an unknown cat gives an empty list.
  @Override
  public List<EntityResMaker> 리소스_목록(final int cat) {
    final String _sql = "select * from res_maker where cat=? order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cat);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resKey");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSz = CursorUtil.getColumnIndexOrThrow(_cursor, "sz");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<EntityResMaker> _result = new ArrayList<EntityResMaker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityResMaker _item;
        final long _tmpResKey;
        _tmpResKey = _cursor.getLong(_cursorIndexOfResKey);
        final int _tmpCat;
        _tmpCat = _cursor.getInt(_cursorIndexOfCat);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpSz;
        _tmpSz = _cursor.getLong(_cursorIndexOfSz);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new EntityResMaker(_tmpResKey,_tmpCat,_tmpTitle,_tmpSz,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every resource in storage order, with no filter or sort.
  @Override
  public List<EntityResMaker> 리소스_목록_전체() {
    final String _sql = "select * from res_maker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResKey = CursorUtil.getColumnIndexOrThrow(_cursor, "resKey");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSz = CursorUtil.getColumnIndexOrThrow(_cursor, "sz");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<EntityResMaker> _result = new ArrayList<EntityResMaker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityResMaker _item;
        final long _tmpResKey;
        _tmpResKey = _cursor.getLong(_cursorIndexOfResKey);
        final int _tmpCat;
        _tmpCat = _cursor.getInt(_cursorIndexOfCat);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpSz;
        _tmpSz = _cursor.getLong(_cursorIndexOfSz);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new EntityResMaker(_tmpResKey,_tmpCat,_tmpTitle,_tmpSz,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // EXISTS always yields one row holding 0 or 1, so the result is true exactly when a saved game
  // with this gameKey is stored.
  @Override
  public boolean haveSaveGameEntity(final long key) {
    final String _sql = "select exists(select * from save_game where gameKey=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Reached only if the cursor has no row at all; the answer then is false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the saved game for this key, or null when none is stored.
  @Override
  public SaveGameEntity getSaveGameEntity(final long key) {
    final String _sql = "select * from save_game where gameKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKey");
      final int _cursorIndexOfGmTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gmTitle");
      final int _cursorIndexOfMakerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "makerKey");
      final int _cursorIndexOfEpiProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "epiProgress");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
      final int _cursorIndexOfOpenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openedTime");
      final SaveGameEntity _result;
      // Only the first row is read; with no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpGameKey;
        _tmpGameKey = _cursor.getLong(_cursorIndexOfGameKey);
        final String _tmpGmTitle;
        if (_cursor.isNull(_cursorIndexOfGmTitle)) {
          _tmpGmTitle = null;
        } else {
          _tmpGmTitle = _cursor.getString(_cursorIndexOfGmTitle);
        }
        final long _tmpMakerKey;
        _tmpMakerKey = _cursor.getLong(_cursorIndexOfMakerKey);
        final float _tmpEpiProgress;
        _tmpEpiProgress = _cursor.getFloat(_cursorIndexOfEpiProgress);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        // Any non-zero stored value reads as true, matching the 1/0 written by the adapters.
        _tmpIsAdult = _tmp != 0;
        final long _tmpOpenedTime;
        _tmpOpenedTime = _cursor.getLong(_cursorIndexOfOpenedTime);
        _result = new SaveGameEntity(_tmpGameKey,_tmpGmTitle,_tmpMakerKey,_tmpEpiProgress,_tmpIsAdult,_tmpOpenedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(gameKey) counts rows whose gameKey is not NULL; an aggregate always returns one row, so
  // an empty table gives 0.
  @Override
  public int getCountSaveGameEntity() {
    final String _sql = "select COUNT(gameKey) from save_game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the gameKey with the smallest openedTime: with rows (A, 100), (B, 50), (C, 200) it
  // returns B's key.
  @Override
  public long getOldestSaveGameEntity() {
    final String _sql = "select gameKey from save_game order by openedTime asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty table returns 0, which cannot be told apart from a saved game whose gameKey is
        // 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits saved games whose isAdult matches the flag, most recently opened first, and emits again
  // on any save_game write.
  @Override
  public Flow<List<SaveGameEntity>> getAllSaveGameEntity(final boolean isAdult) {
    final String _sql = "select * from save_game where isAdult=? order by openedTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how the adapters store it, so true selects only rows
    // stored as 1.
    _tmp = isAdult ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"save_game"}, new Callable<List<SaveGameEntity>>() {
      @Override
      public List<SaveGameEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKey");
          final int _cursorIndexOfGmTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gmTitle");
          final int _cursorIndexOfMakerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "makerKey");
          final int _cursorIndexOfEpiProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "epiProgress");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          final int _cursorIndexOfOpenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openedTime");
          final List<SaveGameEntity> _result = new ArrayList<SaveGameEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SaveGameEntity _item;
            final long _tmpGameKey;
            _tmpGameKey = _cursor.getLong(_cursorIndexOfGameKey);
            final String _tmpGmTitle;
            if (_cursor.isNull(_cursorIndexOfGmTitle)) {
              _tmpGmTitle = null;
            } else {
              _tmpGmTitle = _cursor.getString(_cursorIndexOfGmTitle);
            }
            final long _tmpMakerKey;
            _tmpMakerKey = _cursor.getLong(_cursorIndexOfMakerKey);
            final float _tmpEpiProgress;
            _tmpEpiProgress = _cursor.getFloat(_cursorIndexOfEpiProgress);
            final boolean _tmpIsAdult;
            // Named _tmp_1 because _tmp already holds the bound flag in the enclosing method.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdult);
            _tmpIsAdult = _tmp_1 != 0;
            final long _tmpOpenedTime;
            _tmpOpenedTime = _cursor.getLong(_cursorIndexOfOpenedTime);
            _item = new SaveGameEntity(_tmpGameKey,_tmpGmTitle,_tmpMakerKey,_tmpEpiProgress,_tmpIsAdult,_tmpOpenedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the stored json for this keepTime, or null both when no row exists and when json is
  // NULL, so callers cannot tell the two apart.
  @Override
  public String getEpiKeep(final long keepTime) {
    final String _sql = "select json from epi_keep where keepTime=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, keepTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one episode's kept copies newest first with only keepTime and sz, leaving the json
  // payloads to be loaded one at a time through getEpiKeep.
  @Override
  public List<EntityEpiKeepTitle> getEpiKeepList(final long epiKey) {
    final String _sql = "select keepTime,sz from epi_keep where epiKey=? order by keepTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epiKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EntityEpiKeepTitle> _result = new ArrayList<EntityEpiKeepTitle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityEpiKeepTitle _item;
        final long _tmpKeepTime;
        // The columns are read by position, 0 for keepTime and 1 for sz, which follows the SELECT
        // order; changing that order changes what is read here.
        _tmpKeepTime = _cursor.getLong(0);
        final int _tmpSz;
        _tmpSz = _cursor.getInt(1);
        _item = new EntityEpiKeepTitle(_tmpKeepTime,_tmpSz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects every stored resKey, reading each with getInt into an Integer while keeping NULLs as
  // null elements.
  @Override
  public List<Integer> getHaveRes() {
    final String _sql = "select resKey from res_maker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _item = _tmp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ticket use with the highest type, taking the latest logTime among equal types:
  // with (type 0, t 300), (type 1, t 100) and (type 1, t 200) it returns type 1, t 200; with no
  // rows it returns null.
  @Override
  public ModelTicketUse getEpiOwn(final long epiKey) {
    final String _sql = "SELECT * FROM ticket_use WHERE epiKey=? ORDER BY type DESC, logTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epiKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEpiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "epiKey");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logTime");
      final ModelTicketUse _result;
      if(_cursor.moveToFirst()) {
        final long _tmpEpiKey;
        _tmpEpiKey = _cursor.getLong(_cursorIndexOfEpiKey);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpLogTime;
        _tmpLogTime = _cursor.getLong(_cursorIndexOfLogTime);
        _result = new ModelTicketUse(_tmpEpiKey,_tmpType,_tmpLogTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most the 20 newest keywords of one type, so with 25 stored it drops the 5 oldest; a
  // null type throws in the enum switch.
  @Override
  public List<String> getSearchKeywordList(final EntitySearchKeywordType type) {
    final String _sql = "select keyword from EntitySearchKeyword where keywordType=? order by currentTime desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __EntitySearchKeywordType_enumToString(type);
    _statement.bindString(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows with a NULL keyword come back as null elements rather than being skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest keyword of one type, or null if that type has none.
  @Override
  public String getSearchKeywordLatest(final EntitySearchKeywordType type) {
    final String _sql = "select keyword from EntitySearchKeyword where keywordType=? order by currentTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __EntitySearchKeywordType_enumToString(type);
    _statement.bindString(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True only when a ban row matches both type and key; a row matching only one of them does not
  // count.
  @Override
  public boolean haveBans(final int type, final long key) {
    final String _sql = "select exists(select * from ban where type=? and `key`=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The second placeholder takes key, matching the order type=? and `key`=? in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because ConvEpiModel is created directly in this class, so the database does not have to
  // supply any converter instance for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns each keyword type into the text written to and compared against keywordType; each
  // supported constant maps to text equal to its own name, a constant without a case throws
  // IllegalArgumentException, and a null value throws NullPointerException at the switch.
  private String __EntitySearchKeywordType_enumToString(final EntitySearchKeywordType _value) {
    switch (_value) {
      case 게임: return "게임";
      case 상품: return "상품";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
