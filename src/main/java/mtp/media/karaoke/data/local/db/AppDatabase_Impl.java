/*
 * The SQLite open helper for the app database is built here, and the database's three DAOs are
 * served from it. The RoomOpenHelper delegate creates the keywords, sku and recordings tables on a
 * new file, drops them on destructive migration, and on each open compares the live schema with
 * the expected one. onOpen stores the database and starts the invalidation tracker, which watches
 * the same three tables. DAO accessors create each implementation once under this object's lock,
 * and clearAllTables empties every table in one transaction.
 */
package mtp.media.karaoke.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.dao.BillingRepository;
import app.cache.dao.KeywordDao;
import app.cache.dao.KeywordDaoImpl;
import app.cache.dao.RecordingDao;
import app.cache.dao.RecordingDaoImpl;
import app.cache.dao.SkuDaoImpl;

/**
 * What Room's compiler writes for {@link AppDatabase} (no annotation processor runs in this build):
 * the version 4 schema, the same tables that MIGRATION_1_2, MIGRATION_2_3 and MIGRATION_3_4 leave,
 * and the DAO implementations of app.cache.dao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unsynchronized first check in the DAO accessors sees a fully published
  // instance.
  private volatile KeywordDao _keywordDao;

  // Typed BillingRepository but filled with a SkuDaoImpl by skuDao().
  private volatile BillingRepository _skuDao;

  private volatile RecordingDao _recordingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is compared with the file's user version. On a mismatch, RoomOpenHelper runs the
    // configured migrations, or drops and recreates the tables when destructive migration is
    // allowed, and otherwise fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each CREATE statement must agree column by column with onValidateSchema below, or a
        // type, NOT NULL or key that differs makes validation fail on the next open. Here id has
        // no NOT NULL, which is why its expected column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `keywords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // Rows are keyed by the sku text, so a second row with the same sku conflicts with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sku` (`sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, `canPurchase` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
        // createdAt and updatedAt are TEXT here but INTEGER in keywords, so the same column names
        // hold different SQLite types in the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `duetId` INTEGER NOT NULL, `message` TEXT, `thumbnail` TEXT NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `imageIds` TEXT, `images` TEXT, `duration` INTEGER, `effect` INTEGER, `tone` INTEGER NOT NULL, `rhythm` INTEGER NOT NULL, `effectCustom` TEXT, `useHeadphone` INTEGER, `filename` TEXT, `folderName` TEXT, `segments` TEXT, `format` INTEGER NOT NULL, `videoRatio` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)");
        // The index is unique over userId, songId and url. SQLite treats NULLs as distinct here,
        // so two rows (1, 2, NULL) both insert, while of two rows (1, 2, 'a') the second fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recordings_userId_songId_url` ON `recordings` (`userId`, `songId`, `url`)");
        // Room keeps the schema hash in one row of this table and on open compares it with the
        // hash RoomOpenHelper receives after the delegate, where the same string is passed as both
        // identity and legacy hash. INSERT OR REPLACE rewrites that row rather than adding a
        // second.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af489e94ad54470213d8048668c97eb6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity tables are dropped; the master row survives, and createAllTables
        // replaces it.
        db.execSQL("DROP TABLE IF EXISTS `keywords`");
        db.execSQL("DROP TABLE IF EXISTS `sku`");
        db.execSQL("DROP TABLE IF EXISTS `recordings`");
        // mCallbacks is null when no callback was added to the builder, hence the check; each
        // callback is told that the data was discarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables, for a newly created database.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before the tracker and the callbacks run, so both already see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes Room's FTS sync triggers, which this schema
        // does not create.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read of the
      // live database. The first mismatch returns false with an expected/found text, and
      // RoomOpenHelper then throws IllegalStateException, so a database whose shape differs is not
      // opened.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsKeywords = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, SQLite type, notNull, primary key position (1 for the
        // key, 0 otherwise), default value and origin; id is nullable with position 1.
        _columnsKeywords.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoKeywords = new TableInfo("keywords", _columnsKeywords, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingKeywords = TableInfo.read(db, "keywords");
        if (!_infoKeywords.equals(_existingKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "keywords(app.cache.entity.KeywordEntity).\n"
                  + " Expected:\n" + _infoKeywords + "\n"
                  + " Found:\n" + _existingKeywords);
        }
        final HashMap<String, TableInfo.Column> _columnsSku = new HashMap<String, TableInfo.Column>(7);
        _columnsSku.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSku.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSku = new TableInfo("sku", _columnsSku, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSku = TableInfo.read(db, "sku");
        if (!_infoSku.equals(_existingSku)) {
          return new RoomOpenHelper.ValidationResult(false, "sku(app.cache.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoSku + "\n"
                  + " Found:\n" + _existingSku);
        }
        // The capacity of 24 matches the number of recordings columns, as 4 and 7 do above.
        final HashMap<String, TableInfo.Column> _columnsRecordings = new HashMap<String, TableInfo.Column>(24);
        _columnsRecordings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("duetId", new TableInfo.Column("duetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("imageIds", new TableInfo.Column("imageIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("effect", new TableInfo.Column("effect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("rhythm", new TableInfo.Column("rhythm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("effectCustom", new TableInfo.Column("effectCustom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("useHeadphone", new TableInfo.Column("useHeadphone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("videoRatio", new TableInfo.Column("videoRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesRecordings = new HashSet<TableInfo.Index>(1);
        // The index is expected to be unique, with columns in the order userId, songId, url, all
        // ascending; another order would not equal the index read from disk.
        _indicesRecordings.add(new TableInfo.Index("index_recordings_userId_songId_url", true, Arrays.asList("userId", "songId", "url"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoRecordings = new TableInfo("recordings", _columnsRecordings, new HashSet<TableInfo.ForeignKey>(0), _indicesRecordings);
        final TableInfo _existingRecordings = TableInfo.read(db, "recordings");
        if (!_infoRecordings.equals(_existingRecordings)) {
          return new RoomOpenHelper.ValidationResult(false, "recordings(app.cache.entity.RecordingEntity).\n"
                  + " Expected:\n" + _infoRecordings + "\n"
                  + " Found:\n" + _existingRecordings);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "af489e94ad54470213d8048668c97eb6", "af489e94ad54470213d8048668c97eb6");
    // A null config.name gives an in-memory database; the factory chosen in the configuration
    // builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, since there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the names that queries and observers can subscribe to; they equal the three tables
    // created above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "keywords", "sku", "recordings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together, or, if one throws, none does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `keywords`");
      _db.execSQL("DELETE FROM `sku`");
      _db.execSQL("DELETE FROM `recordings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM give back the freed pages;
      // VACUUM is skipped while an outer transaction is still open, since SQLite does not allow it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, because none of them declares a required type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeywordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BillingRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordingDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, so schema changes rely on the
    // migrations passed in the configuration.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public KeywordDao keywordDao() {
    // Double-checked locking: the fast path returns an existing instance without locking, and the
    // second check under the lock keeps two threads from creating two instances.
    if (_keywordDao != null) {
      return _keywordDao;
    }
    synchronized (this) {
      if (_keywordDao == null) {
        _keywordDao = new KeywordDaoImpl(this);
      }
      return _keywordDao;
    }
  }

  @Override
  public BillingRepository skuDao() {
    if (_skuDao != null) {
      return _skuDao;
    }
    synchronized (this) {
      if (_skuDao == null) {
        _skuDao = new SkuDaoImpl(this);
      }
      return _skuDao;
    }
  }

  @Override
  public RecordingDao recordingDao() {
    if (_recordingDao != null) {
      return _recordingDao;
    }
    synchronized (this) {
      if (_recordingDao == null) {
        _recordingDao = new RecordingDaoImpl(this);
      }
      return _recordingDao;
    }
  }
}
