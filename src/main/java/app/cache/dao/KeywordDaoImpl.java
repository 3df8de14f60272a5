/*
 * Backs a `keywords` table with suspending read and write calls on the given RoomDatabase, mapping
 * each row to a KeywordEntity with id, name, createdAt and updatedAt. Reads acquire a pooled
 * query, bind arguments and hand a Callable to CoroutinesRoom.execute, which runs the cursor
 * mapping and then releases the query. Writes run inside a database transaction that commits only
 * when setTransactionSuccessful is reached. The constructor must build the statement holders
 * before any method runs, because insert and deleteAll reuse them on every call.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.entity.KeywordEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Each method takes a Kotlin Continuation and returns Object, following the Kotlin convention for
 * a suspend function called from Java: the value is either the result or a marker that the call
 * has suspended.
 */
public final class KeywordDaoImpl implements KeywordDao {
  public final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an insert whose row conflicts with an existing one replaces
   * it instead of failing.
   */
  public final EntityInsertionAdapter<KeywordEntity> replaceAdapter;

  /**
   * One compiled DELETE shared across calls; each use must pair acquire with release, as deleteAll
   * does.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public KeywordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Created along with the used statements but never referenced afterwards
    new EntityInsertionAdapter<KeywordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KeywordEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1,entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2,entity.getName());
        }
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    // Binds parameters 1 to 4 in the column-list order id, name, createdAt, updatedAt. The two
    // timestamps are primitive longs, so they are always bound as numbers and never as NULL.
    this.replaceAdapter = new EntityInsertionAdapter<KeywordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KeywordEntity entity) {
        // A null id is bound as SQL NULL rather than skipped, so the parameter count stays at
        // four.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1,entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2,entity.getName());
        }
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    new EntityDeletionOrUpdateAdapter<KeywordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `keywords` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KeywordEntity entity) {
        if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM keywords WHERE id = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM keywords";
        return _query;
      }
    };
  }

  @Override
  public Object findByName(String name, kotlin.coroutines.Continuation<? super KeywordEntity> continuation) {
    // LIKE ignores letter case, so "River" is found for "river". "name LIKE NULL" never matches,
    // so a null name always comes back with no entity.
    final String _sql = "SELECT * FROM keywords WHERE name LIKE ? LIMIT 1";
    // The second argument reserves one bindable slot, matching the single `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Besides the letter-case rule above, `%` and `_` inside name act as LIKE wildcards, so the
      // name "a%" also finds "abc".
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks this as a read that does not need to run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<KeywordEntity>() {
      @Override
      public KeywordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final KeywordEntity _result;
          // With LIMIT 1 there is at most one row. When moveToFirst finds none, the result is null
          // rather than an exception.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new KeywordEntity(_tmpId,_tmpName,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the pooled query is given
          // back. The query must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(kotlin.coroutines.Continuation<? super List<KeywordEntity>> continuation) {
    // Newest update first: updatedAt values 100, 300, 200 come back in the order 300, 200, 100.
    // The order of rows with equal updatedAt is left to SQLite.
    final String _sql = "SELECT * FROM keywords ORDER BY updatedAt DESC";
    // Zero bind slots, because the SQL has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<KeywordEntity>>() {
      @Override
      public List<KeywordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<KeywordEntity> _result = new ArrayList<KeywordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KeywordEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new KeywordEntity(_tmpId,_tmpName,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final KeywordEntity entity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // true asks execute to treat the call as a write that runs in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // If replaceAdapter.insert throws, setTransactionSuccessful is skipped and endTransaction
        // in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          replaceAdapter.insert(entity);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // Acquired before the transaction begins and released in the finally block after
        // endTransaction, so the shared statement returns to its holder even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          // Removes every row. The count of deleted rows that executeUpdateDelete returns is
          // ignored, so an empty table completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
