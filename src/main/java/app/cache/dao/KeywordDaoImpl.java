package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.entity.KeywordEntity;
import z0.b0.a.f;
import z0.y.a;
import z0.z.b0.b;
import z0.z.g;
import z0.z.j_2;
import z0.z.k;
import z0.z.q;
import z0.z.u;
import z0.z.x;

/**
 * Reads and writes the keywords table, whose columns are id, name, createdAt and updatedAt.
 */
public final class KeywordDaoImpl implements KeywordDao {
  public final q __db;

  public final k<KeywordEntity> replaceAdapter;

  public final x deleteAllStatement;

  public KeywordDaoImpl(q __db) {
    this.__db = __db;
    // Created along with the used statements but never referenced afterwards
    new k<KeywordEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR IGNORE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(f statement, KeywordEntity entity) {
        if (entity.id == null) {
          statement.b0(1);
        } else {
          statement.J(1,entity.id);
        }
        if (entity.name == null) {
          statement.b0(2);
        } else {
          statement.o(2,entity.name);
        }
        statement.J(3, entity.createdAt);
        statement.J(4, entity.updatedAt);
      }
    };
    this.replaceAdapter = new k<KeywordEntity>(__db) {
      @Override
      public String c() {
        // OR REPLACE means a row that hits a uniqueness conflict is deleted and the new values are
        // inserted in its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(f statement, KeywordEntity entity) {
        // id and name are nullable and take their own branch when null. createdAt and updatedAt
        // are primitive longs and are always bound as values.
        if (entity.id == null) {
          statement.b0(1);
        } else {
          statement.J(1,entity.id);
        }
        if (entity.name == null) {
          statement.b0(2);
        } else {
          statement.o(2,entity.name);
        }
        statement.J(3, entity.createdAt);
        statement.J(4, entity.updatedAt);
      }
    };
    new j_2<KeywordEntity>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `keywords` WHERE `id` = ?";
      }
    };
    new x(__db) {
      @Override
      public String c() {
        return "DELETE FROM keywords WHERE id = ?";
      }
    };
    this.deleteAllStatement = new x(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM keywords";
        return _query;
      }
    };
  }

  @Override
  public Object findByName(String name, d1.u.d<? super KeywordEntity> continuation) {
    // In SQL, "name = NULL" never matches, so a null name always comes back with no entity.
    final String _sql = "SELECT * FROM keywords WHERE name = ?";
    final u _statement = u.f(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.b0(_argIndex);
    } else {
      _statement.o(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return g.a(__db, false, _cancellationSignal, new Callable<KeywordEntity>() {
      @Override
      public KeywordEntity call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.g(_cursor, "id");
          final int _cursorIndexOfName = a.g(_cursor, "name");
          final int _cursorIndexOfCreatedAt = a.g(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = a.g(_cursor, "updatedAt");
          final KeywordEntity _result;
          // Only the first matching row is read. With no ORDER BY, which row wins is unspecified
          // when several share a name. No match gives null.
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
          // This runs in finally, so the cursor is closed even if mapping a row throws.
          _cursor.close();
          _statement.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(d1.u.d<? super List<KeywordEntity>> continuation) {
    // The most recently updated keywords come first. Rows with equal updatedAt have no defined
    // order.
    final String _sql = "SELECT * FROM keywords ORDER BY updatedAt DESC";
    final u _statement = u.f(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return g.a(__db, false, _cancellationSignal, new Callable<List<KeywordEntity>>() {
      @Override
      public List<KeywordEntity> call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.g(_cursor, "id");
          final int _cursorIndexOfName = a.g(_cursor, "name");
          final int _cursorIndexOfCreatedAt = a.g(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = a.g(_cursor, "updatedAt");
          // The list is sized from the row count. An empty table gives an empty list, never null.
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
          _statement.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final KeywordEntity entity, d1.u.d<? super d1.q> continuation) {
    return g.b(__db, true, new Callable<d1.q>() {
      @Override
      public d1.q call() throws Exception {
        __db.c();
        try {
          // If this throws, the call before the return is skipped, but the call in finally still
          // runs.
          replaceAdapter.f(entity);
          __db.n();
          return d1.q.a;
        } finally {
          __db.f();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(d1.u.d<? super d1.q> continuation) {
    return g.b(__db, true, new Callable<d1.q>() {
      @Override
      public d1.q call() throws Exception {
        // The statement is fetched before the try, so the finally only ever passes back one that
        // was actually obtained.
        final f _stmt = deleteAllStatement.a();
        __db.c();
        try {
          // The statement has no WHERE clause, so every row is removed.
          _stmt.q();
          __db.n();
          return d1.q.a;
        } finally {
          __db.f();
          deleteAllStatement.d(_stmt);
        }
      }
    }, continuation);
  }
}
