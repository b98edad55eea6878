/*
 * Defines the concrete Room database for ten tables, supplying the open helper, schema checks,
 * change tracking and DAO access that the abstract PintoDataBase declares. When a connection
 * opens, RoomOpenHelper calls the delegate built in createOpenHelper. That delegate creates the
 * tables on a fresh file, runs the chained auto-migrations from getAutoMigrations when an older
 * version is found, or drops everything on a destructive fallback, and then checks every table in
 * onValidateSchema. The same ten table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means changing all five together with the version number and the identity hash. gameDao lazily
 * builds one shared GameDao_Impl bound to this database.
 */
package com.weldavo.pinto_smalto.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weldavo.pinto_smalto.core.room.dao.GameDao;
import com.weldavo.pinto_smalto.core.room.dao.GameDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PintoDataBase_Impl extends PintoDataBase {
  // Cached DAO instance; volatile so that a thread reading it outside the lock in gameDao sees a
  // fully constructed object written by another thread.
  private volatile GameDao _gameDao;

  // Builds the SupportSQLiteOpenHelper the base class uses for every connection; the delegate
  // callbacks below run later, when a database is first requested from that helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 6 passed to the delegate is the schema version the file must reach; a file at versions 1
    // to 5 is upgraded by the auto-migrations in getAutoMigrations. The first string after the
    // delegate must equal the identity_hash written by createAllTables, because RoomOpenHelper
    // compares the stored hash against it on open and throws IllegalStateException on a mismatch.
    // The second string is an alternate hash that the same comparison also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs on a brand-new file and again after dropAllTables during a destructive migration, so
      // it must build the complete current schema rather than a delta.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each table's columns, types, NOT NULL flags and primary key here must agree exactly with
        // the TableInfo built for it in onValidateSchema, otherwise the first open after creation
        // fails validation. For epi_keep the key is keepTime alone, so two rows with the same
        // keepTime cannot coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epi_keep` (`keepTime` INTEGER NOT NULL, `epiKey` INTEGER NOT NULL, `json` TEXT NOT NULL, `sz` INTEGER NOT NULL, PRIMARY KEY(`keepTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `res_maker` (`resKey` INTEGER NOT NULL, `cat` INTEGER NOT NULL, `title` TEXT NOT NULL, `sz` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`resKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `epi` (`idx` INTEGER NOT NULL, `gameKey` INTEGER NOT NULL, `em` TEXT NOT NULL, PRIMARY KEY(`idx`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`key` INTEGER NOT NULL, `title` TEXT NOT NULL, `commentCnt` INTEGER NOT NULL, `viewCnt` INTEGER NOT NULL, `lastEdit` INTEGER NOT NULL, `isEnd` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The DEFAULT 0 on isAdult is mirrored by the "0" default given to that column in
        // onValidateSchema; changing one without the other makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `save_game` (`gameKey` INTEGER NOT NULL, `gmTitle` TEXT NOT NULL, `makerKey` INTEGER NOT NULL, `epiProgress` REAL NOT NULL, `isAdult` INTEGER NOT NULL DEFAULT 0, `openedTime` INTEGER NOT NULL, PRIMARY KEY(`gameKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ModelGameList` (`workKey` INTEGER NOT NULL, `title` TEXT NOT NULL, `relLast` INTEGER NOT NULL, `isAdult` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`workKey`))");
        // ticket_buy and ticket_use are keyed by logTime alone, so two log rows with the same
        // logTime collide on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_buy` (`workKey` INTEGER NOT NULL, `num` INTEGER NOT NULL, `type` INTEGER NOT NULL, `logTime` INTEGER NOT NULL, PRIMARY KEY(`logTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_use` (`epiKey` INTEGER NOT NULL, `type` INTEGER NOT NULL, `logTime` INTEGER NOT NULL, PRIMARY KEY(`logTime`))");
        // keywordType is the only column across all ten tables without NOT NULL, and its
        // TableInfo.Column is built with notNull false to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EntitySearchKeyword` (`keyword` TEXT NOT NULL, `currentTime` INTEGER NOT NULL, `keywordType` TEXT, PRIMARY KEY(`keyword`))");
        // ban uses a composite key of type then key, so the same key value may appear once per
        // type; this order is recorded as primary-key positions 1 and 2 in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ban` (`type` INTEGER NOT NULL, `key` INTEGER NOT NULL, `cat` INTEGER NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each open; INSERT
        // OR REPLACE leaves a single row with id 42 whether or not one already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '167a451ad399501bcd9ce624c15bc44a')");
      }

      // Called when no migration path applies and the configuration permits destructive fallback.
      // It removes the ten entity tables but leaves room_master_table, whose row is rewritten when
      // createAllTables runs next.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `epi_keep`");
        db.execSQL("DROP TABLE IF EXISTS `res_maker`");
        db.execSQL("DROP TABLE IF EXISTS `epi`");
        db.execSQL("DROP TABLE IF EXISTS `game`");
        db.execSQL("DROP TABLE IF EXISTS `save_game`");
        db.execSQL("DROP TABLE IF EXISTS `ModelGameList`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_buy`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_use`");
        db.execSQL("DROP TABLE IF EXISTS `EntitySearchKeyword`");
        db.execSQL("DROP TABLE IF EXISTS `ban`");
        // Registered callbacks are told after the drop, so they see the empty schema; the null
        // check covers a database with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can seed rows into tables that
      // already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised and the callbacks run,
        // because both may reach the database through the base class.
        mDatabase = db;
        // Binds the invalidation tracker to this connection, so observers of the tables named in
        // createInvalidationTracker are notified of writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before any migration step runs, so the migration statements do
      // not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing extra is done after migration; schema validation in onValidateSchema follows it.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file, table by table in creation order. The first mismatch returns a failed
      // result and later tables are not checked. A passing result lets the open proceed, while a
      // failing one makes RoomOpenHelper throw.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEpiKeep = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and origin. Position 0 means the column is not part of the key, and 1 or higher
        // gives its place in the key; here keepTime is 1 and the rest are 0, matching PRIMARY
        // KEY(keepTime).
        _columnsEpiKeep.put("keepTime", new TableInfo.Column("keepTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpiKeep.put("epiKey", new TableInfo.Column("epiKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpiKeep.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpiKeep.put("sz", new TableInfo.Column("sz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so these sets stay empty and are compared with
        // what the file holds; an extra index in the file would make the two descriptions differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpiKeep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpiKeep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpiKeep = new TableInfo("epi_keep", _columnsEpiKeep, _foreignKeysEpiKeep, _indicesEpiKeep);
        // TableInfo.read returns the live columns, keys and indices of the named table; a missing
        // table yields a description without columns, which fails the equals check below.
        final TableInfo _existingEpiKeep = TableInfo.read(db, "epi_keep");
        if (!_infoEpiKeep.equals(_existingEpiKeep)) {
          // The message names the table and the entity class it is expected to come from, then
          // both descriptions; this text is what appears in the exception when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "epi_keep(com.weldavo.pinto_smalto.core.room.EntityEpiKeep).\n"
                  + " Expected:\n" + _infoEpiKeep + "\n"
                  + " Found:\n" + _existingEpiKeep);
        }
        final HashMap<String, TableInfo.Column> _columnsResMaker = new HashMap<String, TableInfo.Column>(5);
        _columnsResMaker.put("resKey", new TableInfo.Column("resKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResMaker.put("cat", new TableInfo.Column("cat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResMaker.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResMaker.put("sz", new TableInfo.Column("sz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResMaker.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResMaker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResMaker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResMaker = new TableInfo("res_maker", _columnsResMaker, _foreignKeysResMaker, _indicesResMaker);
        final TableInfo _existingResMaker = TableInfo.read(db, "res_maker");
        if (!_infoResMaker.equals(_existingResMaker)) {
          return new RoomOpenHelper.ValidationResult(false, "res_maker(com.weldavo.pinto_smalto.core.room.EntityResMaker).\n"
                  + " Expected:\n" + _infoResMaker + "\n"
                  + " Found:\n" + _existingResMaker);
        }
        final HashMap<String, TableInfo.Column> _columnsEpi = new HashMap<String, TableInfo.Column>(3);
        _columnsEpi.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpi.put("gameKey", new TableInfo.Column("gameKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpi.put("em", new TableInfo.Column("em", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpi = new TableInfo("epi", _columnsEpi, _foreignKeysEpi, _indicesEpi);
        final TableInfo _existingEpi = TableInfo.read(db, "epi");
        if (!_infoEpi.equals(_existingEpi)) {
          return new RoomOpenHelper.ValidationResult(false, "epi(com.weldavo.pinto_smalto.core.room.EpiEntity).\n"
                  + " Expected:\n" + _infoEpi + "\n"
                  + " Found:\n" + _existingEpi);
        }
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(6);
        _columnsGame.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("commentCnt", new TableInfo.Column("commentCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("viewCnt", new TableInfo.Column("viewCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("lastEdit", new TableInfo.Column("lastEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("isEnd", new TableInfo.Column("isEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(db, "game");
        if (!_infoGame.equals(_existingGame)) {
          return new RoomOpenHelper.ValidationResult(false, "game(com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        final HashMap<String, TableInfo.Column> _columnsSaveGame = new HashMap<String, TableInfo.Column>(6);
        _columnsSaveGame.put("gameKey", new TableInfo.Column("gameKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveGame.put("gmTitle", new TableInfo.Column("gmTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveGame.put("makerKey", new TableInfo.Column("makerKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveGame.put("epiProgress", new TableInfo.Column("epiProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default must correspond to the DEFAULT 0 in the CREATE statement for save_game,
        // or the comparison fails even on a freshly created file.
        _columnsSaveGame.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveGame.put("openedTime", new TableInfo.Column("openedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveGame = new TableInfo("save_game", _columnsSaveGame, _foreignKeysSaveGame, _indicesSaveGame);
        final TableInfo _existingSaveGame = TableInfo.read(db, "save_game");
        if (!_infoSaveGame.equals(_existingSaveGame)) {
          return new RoomOpenHelper.ValidationResult(false, "save_game(com.weldavo.pinto_smalto.core.room.SaveGameEntity).\n"
                  + " Expected:\n" + _infoSaveGame + "\n"
                  + " Found:\n" + _existingSaveGame);
        }
        final HashMap<String, TableInfo.Column> _columnsModelGameList = new HashMap<String, TableInfo.Column>(5);
        _columnsModelGameList.put("workKey", new TableInfo.Column("workKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelGameList.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelGameList.put("relLast", new TableInfo.Column("relLast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelGameList.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelGameList.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModelGameList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModelGameList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModelGameList = new TableInfo("ModelGameList", _columnsModelGameList, _foreignKeysModelGameList, _indicesModelGameList);
        final TableInfo _existingModelGameList = TableInfo.read(db, "ModelGameList");
        if (!_infoModelGameList.equals(_existingModelGameList)) {
          return new RoomOpenHelper.ValidationResult(false, "ModelGameList(com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList).\n"
                  + " Expected:\n" + _infoModelGameList + "\n"
                  + " Found:\n" + _existingModelGameList);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketBuy = new HashMap<String, TableInfo.Column>(4);
        _columnsTicketBuy.put("workKey", new TableInfo.Column("workKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketBuy.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketBuy.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // logTime has key position 1 although it is put last, because ticket_buy's key is logTime
        // alone; the map is keyed by column name, so insertion order does not matter.
        _columnsTicketBuy.put("logTime", new TableInfo.Column("logTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketBuy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketBuy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketBuy = new TableInfo("ticket_buy", _columnsTicketBuy, _foreignKeysTicketBuy, _indicesTicketBuy);
        final TableInfo _existingTicketBuy = TableInfo.read(db, "ticket_buy");
        if (!_infoTicketBuy.equals(_existingTicketBuy)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_buy(com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy).\n"
                  + " Expected:\n" + _infoTicketBuy + "\n"
                  + " Found:\n" + _existingTicketBuy);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketUse = new HashMap<String, TableInfo.Column>(3);
        _columnsTicketUse.put("epiKey", new TableInfo.Column("epiKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketUse.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketUse.put("logTime", new TableInfo.Column("logTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketUse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketUse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketUse = new TableInfo("ticket_use", _columnsTicketUse, _foreignKeysTicketUse, _indicesTicketUse);
        final TableInfo _existingTicketUse = TableInfo.read(db, "ticket_use");
        if (!_infoTicketUse.equals(_existingTicketUse)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_use(com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse).\n"
                  + " Expected:\n" + _infoTicketUse + "\n"
                  + " Found:\n" + _existingTicketUse);
        }
        final HashMap<String, TableInfo.Column> _columnsEntitySearchKeyword = new HashMap<String, TableInfo.Column>(3);
        _columnsEntitySearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntitySearchKeyword.put("currentTime", new TableInfo.Column("currentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because keywordType is declared without NOT NULL; marking it true
        // would fail validation against a file created by createAllTables.
        _columnsEntitySearchKeyword.put("keywordType", new TableInfo.Column("keywordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntitySearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntitySearchKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntitySearchKeyword = new TableInfo("EntitySearchKeyword", _columnsEntitySearchKeyword, _foreignKeysEntitySearchKeyword, _indicesEntitySearchKeyword);
        final TableInfo _existingEntitySearchKeyword = TableInfo.read(db, "EntitySearchKeyword");
        if (!_infoEntitySearchKeyword.equals(_existingEntitySearchKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "EntitySearchKeyword(com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword).\n"
                  + " Expected:\n" + _infoEntitySearchKeyword + "\n"
                  + " Found:\n" + _existingEntitySearchKeyword);
        }
        final HashMap<String, TableInfo.Column> _columnsBan = new HashMap<String, TableInfo.Column>(5);
        // type and key take positions 1 and 2, following PRIMARY KEY(type, key); swapping them
        // would fail validation even though the columns are the same.
        _columnsBan.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBan.put("key", new TableInfo.Column("key", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBan.put("cat", new TableInfo.Column("cat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBan.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBan.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBan = new TableInfo("ban", _columnsBan, _foreignKeysBan, _indicesBan);
        final TableInfo _existingBan = TableInfo.read(db, "ban");
        if (!_infoBan.equals(_existingBan)) {
          return new RoomOpenHelper.ValidationResult(false, "ban(com.weldavo.pinto_smalto.core.bean.model.EntityBan).\n"
                  + " Expected:\n" + _infoBan + "\n"
                  + " Found:\n" + _existingBan);
        }
        // Reached only when all ten tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "167a451ad399501bcd9ce624c15bc44a", "f64ab28f60dd1cfdb0876908c354bc16");
    // Passes the database name from the Room configuration and the RoomOpenHelper callback, so
    // every create, upgrade, downgrade and open event goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration decides the concrete helper implementation; this
    // class supplies only its configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly the ten entity tables, and both maps are empty because there are
  // no shadow tables or views. A table created in createAllTables but left out of this list would
  // not notify observers when it changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "epi_keep","res_maker","epi","game","save_game","ModelGameList","ticket_buy","ticket_use","EntitySearchKeyword","ban");
  }

  // Empties every table without dropping it, inside one transaction, so either all ten are cleared
  // or none are.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and the VACUUM below touch the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `epi_keep`");
      _db.execSQL("DELETE FROM `res_maker`");
      _db.execSQL("DELETE FROM `epi`");
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `save_game`");
      _db.execSQL("DELETE FROM `ModelGameList`");
      _db.execSQL("DELETE FROM `ticket_buy`");
      _db.execSQL("DELETE FROM `ticket_use`");
      _db.execSQL("DELETE FROM `EntitySearchKeyword`");
      _db.execSQL("DELETE FROM `ban`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws, and rolls back when setTransactionSuccessful
      // was not reached.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file before VACUUM rebuilds it
      // to release freed pages. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when clearAllTables was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes GameDao_Impl needs, so the base class can check that
  // they were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GameDao.class, GameDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration here declares a spec class, so the set is empty and nothing has to be
  // registered on the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the chain of one-step auto-migrations from 1 to 2 up to 5 to 6. Room applies the steps
  // between the file's version and 6; for example, a file at version 3 gets 3 to 4, 4 to 5 and 5
  // to 6 in that order. The spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new PintoDataBase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new PintoDataBase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new PintoDataBase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new PintoDataBase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new PintoDataBase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns the cached DAO in the common case, and
  // the lock ensures that two threads calling at once build only one GameDao_Impl.
  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have created the DAO while this
        // one waited for the lock.
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }
}
