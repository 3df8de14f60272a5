/*
 * Stores, replaces, deletes and reads rows of the `recordings` table for RecordingEntity through
 * Room. All work runs against the one RoomDatabase passed to the constructor: two insertion
 * adapters and a shared delete statement are built once there and reused by later calls. insert,
 * update and deleteById each wrap a single statement in an explicit transaction inside
 * CoroutinesRoom.execute. findById and getAll instead acquire a pooled RoomSQLiteQuery, walk the
 * cursor, and rebuild entities with the same 24-column mapping the adapters use for binding. The
 * Boolean useHeadphone is stored as 1, 0 or NULL and turned back into true, false or null on the
 * way out.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.entity.RecordingEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class RecordingDaoImpl implements RecordingDao {
    /**
     * The database every statement, adapter and query in the class is tied to. The write methods
     * also drive its transactions directly, calling beginTransaction, setTransactionSuccessful and
     * endTransaction on it.
     */
    public final RoomDatabase __db;
    /**
     * Used only by insert. Because its SQL is INSERT OR IGNORE, a row that conflicts with an
     * existing one is skipped instead of raising an error.
     */
    public final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;
    /**
     * Used only by update. Its INSERT OR REPLACE SQL makes update write the whole row, and it
     * inserts the row when none conflicts.
     */
    public final EntityInsertionAdapter<RecordingEntity> __replaceAdapterOfRecordingEntity;
    /**
     * Compiled delete-by-id statement shared across deleteById calls. Each use must acquire it and
     * later release it so the next call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only builds the adapter and statement objects. The SQL strings are handed over later through
     * createQuery, so no query is run here.
     */
    public RecordingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordingEntity = new EntityInsertionAdapter<RecordingEntity>(__db) {
            @Override
            public String createQuery() {
                // The 24 column names and the 24 placeholders are in the same order as the bind
                // positions 1 to 24 below. Adding or renaming a column means changing this string,
                // the placeholder count and bind together, or values land in the wrong columns.
                return "INSERT OR IGNORE INTO `recordings` (`id`,`name`,`userId`,`songId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`filename`,`folderName`,`segments`,`format`,`videoRatio`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RecordingEntity entity) {
                // A null id is written as NULL rather than a number, so the id the row gets is
                // left to the table definition. insert then reports that id through executeInsert.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getUserId());
                statement.bindLong(4, entity.getSongId());
                statement.bindLong(5, entity.getDuetId());
                if (entity.getMessage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMessage());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnail());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUrl());
                }
                statement.bindLong(9, entity.getType());
                if (entity.getImageIds() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImageIds());
                }
                if (entity.getImages() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImages());
                }
                // duration and effect are nullable numbers bound with bindLong. findById and
                // getAll read them back with getInt, so a value outside the int range would not
                // round-trip.
                if (entity.getDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getDuration());
                }
                if (entity.getEffect() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getEffect());
                }
                statement.bindLong(14, entity.getTone());
                statement.bindLong(15, entity.getRhythm());
                if (entity.getEffectCustom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getEffectCustom());
                }
                // SQLite has no boolean type, so the Boolean becomes an Integer first: true gives
                // 1, false gives 0 and null stays null. The readers reverse this with a != 0 test.
                final Integer _tmp;
                if (entity.getUseHeadphone() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getUseHeadphone() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp);
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getFilename());
                }
                if (entity.getFolderName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getFolderName());
                }
                if (entity.getSegments() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getSegments());
                }
                // format and videoRatio are bound as plain numbers. The readers take them back
                // with getInt into int parameters of the RecordingEntity constructor.
                statement.bindLong(21, entity.getFormat());
                statement.bindLong(22, entity.getVideoRatio());
                // createdAt and updatedAt are stored as text exactly as the entity holds them. No
                // timestamp is generated or formatted here.
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUpdatedAt());
                }
            }
        };
        this.__replaceAdapterOfRecordingEntity = new EntityInsertionAdapter<RecordingEntity>(__db) {
            @Override
            public String createQuery() {
                // Same column list and placeholders as the insertion adapter, but a conflicting
                // row is removed and the new one written in its place. Every column is
                // overwritten, including createdAt, with whatever the entity passed to update
                // carries.
                return "INSERT OR REPLACE INTO `recordings` (`id`,`name`,`userId`,`songId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`filename`,`folderName`,`segments`,`format`,`videoRatio`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RecordingEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getUserId());
                statement.bindLong(4, entity.getSongId());
                statement.bindLong(5, entity.getDuetId());
                if (entity.getMessage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMessage());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnail());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUrl());
                }
                statement.bindLong(9, entity.getType());
                if (entity.getImageIds() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImageIds());
                }
                if (entity.getImages() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImages());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getDuration());
                }
                if (entity.getEffect() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getEffect());
                }
                statement.bindLong(14, entity.getTone());
                statement.bindLong(15, entity.getRhythm());
                if (entity.getEffectCustom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getEffectCustom());
                }
                // Same Boolean-to-integer step as in the insertion adapter: true is stored as 1,
                // false as 0, and null as NULL.
                final Integer _tmp;
                if (entity.getUseHeadphone() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getUseHeadphone() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp);
                }
                if (entity.getFilename() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getFilename());
                }
                if (entity.getFolderName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getFolderName());
                }
                if (entity.getSegments() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getSegments());
                }
                statement.bindLong(21, entity.getFormat());
                statement.bindLong(22, entity.getVideoRatio());
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUpdatedAt());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<RecordingEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recordings` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordingEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
            }
        };
        // The one '?' is bound by deleteById before each execution. The compiled statement stays
        // held between calls and is reused after each release.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recordings WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recordings";
                return _query;
            }
        };
    }

    /**
     * The returned Long is the value of executeInsert() on the insertion statement, executed inside the
     * transaction opened by __db.beginTransaction().
     */
    @Override
    public Object insert(final RecordingEntity recording,
                         final kotlin.coroutines.Continuation<? super Long> $completion) {
        // The true flag marks this as a write that belongs in a transaction, so Room runs the
        // callable on its transaction path. The returned Object is the suspend-call result seen
        // from Java, and the Long reaches the caller through $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // __db.beginTransaction() is called before the try so that __db.endTransaction() in
                // the finally pairs with it on every path, including failure.
                __db.beginTransaction();
                try {
                    // insertAndReturnId binds, runs executeInsert() and hands the shared statement
                    // back to the adapter even when binding or executing throws. The rethrow also
                    // skips __db.setTransactionSuccessful(), while __db.endTransaction() in the
                    // outer finally still runs.
                    final long _result = __insertionAdapterOfRecordingEntity.insertAndReturnId(recording);
                    // Marks the transaction for commit only after insertAndReturnId returned.
                    // Without this line, the endTransaction in the finally block would roll the
                    // insert back. With INSERT OR IGNORE, a skipped row commits nothing and the
                    // returned id is -1.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Despite its name, this does not run an UPDATE statement. It goes through the replace
     * adapter, so a missing row is inserted and an existing conflicting row is replaced whole. No
     * count of changed rows is returned.
     */
    @Override
    public Object update(final RecordingEntity recording,
                         final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Binding and execution are left to insert on the replace adapter.
                    // __db.setTransactionSuccessful() is reached only when that call returns normally.
                    __replaceAdapterOfRecordingEntity.insert(recording);
                    // Reached only after the replace succeeded. Skipping it would make
                    // endTransaction roll back the write.
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes by the given id inside a transaction and returns Unit. An id that matches no row
     * simply deletes nothing and raises no error.
     */
    @Override
    public Object deleteById(final long id, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement is obtained and the id bound before __db.beginTransaction(). That
                // setup happens outside the try, so a failure there never reaches __db.endTransaction().
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                // Position 1 is the only placeholder in the shared DELETE statement. The binding
                // is redone on every call because the statement is reused.
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // The number of deleted rows returned here is dropped, so callers cannot tell
                    // whether anything matched.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // __db.endTransaction() runs first and the statement hand-back second, and both
                    // happen whether _stmt.executeUpdateDelete() succeeded or threw.
                    __db.endTransaction();
                    // hand the shared statement back
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns the row with the given id as a RecordingEntity, or null when there is none. The
     * query is acquired and bound on the calling thread, and the callable later reads it and
     * releases it.
     */
    @Override
    public Object findById(final long id, final kotlin.coroutines.Continuation<? super RecordingEntity> $completion) {
        final String _sql = "SELECT * FROM recordings WHERE id = ?";
        // The 1 is the number of arguments the pooled query must hold, matching the single '?' in
        // the SQL. It is bound just below at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks this as a read that needs no transaction. The cancellation signal is handed
        // to Room alongside the callable for this read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecordingEntity>() {
            @Override
            public RecordingEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read. This
                    // keeps the mapping correct whatever column order SELECT * returns. A column
                    // missing from the table makes the lookup throw instead of reading the wrong
                    // data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
                    final int _cursorIndexOfDuetId = CursorUtil.getColumnIndexOrThrow(_cursor, "duetId");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIds");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
                    final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
                    final int _cursorIndexOfRhythm = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythm");
                    final int _cursorIndexOfEffectCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectCustom");
                    final int _cursorIndexOfUseHeadphone = CursorUtil.getColumnIndexOrThrow(_cursor, "useHeadphone");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
                    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final RecordingEntity _result;
                    // If moveToFirst finds no row, the result is null. Otherwise only the first
                    // row is turned into an entity.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        // Nullable columns are checked with isNull first, because the getters
                        // return numbers or strings and would not give null on their own. This is
                        // what keeps a NULL id or name as null in the entity.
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
                        final int _tmpUserId;
                        // userId, songId and duetId are read with getInt and no isNull check. This
                        // matches the unchecked bindLong calls on the write side and the int
                        // parameters of the constructor.
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpSongId;
                        _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        final int _tmpDuetId;
                        _tmpDuetId = _cursor.getInt(_cursorIndexOfDuetId);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpImageIds;
                        if (_cursor.isNull(_cursorIndexOfImageIds)) {
                            _tmpImageIds = null;
                        } else {
                            _tmpImageIds = _cursor.getString(_cursorIndexOfImageIds);
                        }
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpEffect;
                        if (_cursor.isNull(_cursorIndexOfEffect)) {
                            _tmpEffect = null;
                        } else {
                            _tmpEffect = _cursor.getInt(_cursorIndexOfEffect);
                        }
                        final int _tmpTone;
                        _tmpTone = _cursor.getInt(_cursorIndexOfTone);
                        final int _tmpRhythm;
                        _tmpRhythm = _cursor.getInt(_cursorIndexOfRhythm);
                        final String _tmpEffectCustom;
                        if (_cursor.isNull(_cursorIndexOfEffectCustom)) {
                            _tmpEffectCustom = null;
                        } else {
                            _tmpEffectCustom = _cursor.getString(_cursorIndexOfEffectCustom);
                        }
                        // Reverses the write-side conversion. NULL gives null, 0 gives false, and
                        // any other number gives true, so a stored 1 or even a 2 both read back as
                        // true.
                        final Boolean _tmpUseHeadphone;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfUseHeadphone)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfUseHeadphone);
                        }
                        if (_tmp == null) {
                            _tmpUseHeadphone = null;
                        } else {
                            _tmpUseHeadphone = _tmp != 0;
                        }
                        final String _tmpFilename;
                        if (_cursor.isNull(_cursorIndexOfFilename)) {
                            _tmpFilename = null;
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        final String _tmpSegments;
                        if (_cursor.isNull(_cursorIndexOfSegments)) {
                            _tmpSegments = null;
                        } else {
                            _tmpSegments = _cursor.getString(_cursorIndexOfSegments);
                        }
                        final int _tmpFormat;
                        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
                        final int _tmpVideoRatio;
                        _tmpVideoRatio = _cursor.getInt(_cursorIndexOfVideoRatio);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        // The 24 arguments follow the constructor's parameter order, which here is
                        // the same as the column order. Swapping two values of the same type would
                        // compile but fill the wrong fields.
                        _result = new RecordingEntity(_tmpId,_tmpName,_tmpUserId,_tmpSongId,_tmpDuetId,_tmpMessage,_tmpThumbnail,_tmpUrl,_tmpType,_tmpImageIds,_tmpImages,_tmpDuration,_tmpEffect,_tmpTone,_tmpRhythm,_tmpEffectCustom,_tmpUseHeadphone,_tmpFilename,_tmpFolderName,_tmpSegments,_tmpFormat,_tmpVideoRatio,_tmpCreatedAt,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.release() is called on every path, including
                    // when building the entity throws.
                    _cursor.close();
                    // Releasing hands the query back to Room's pool, so _statement must not be
                    // touched after this point. Every findById call acquires a fresh one, which is
                    // why the release belongs inside the callable.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every row as a list, highest id first. For example, ids 3, 1 and 7 come back as 7, 3
     * and 1. An empty table gives an empty list, never null.
     */
    @Override
    public Object getAll(final kotlin.coroutines.Continuation<? super List<RecordingEntity>> $completion) {
        final String _sql = "SELECT * FROM recordings ORDER BY id DESC";
        // The 0 matches the SQL, which has no placeholders, so nothing is bound before the query
        // runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecordingEntity>>() {
            @Override
            public List<RecordingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same by-name column lookup as in findById, done once before the loop. Every
                    // row is then read with the same fixed indexes.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
                    final int _cursorIndexOfDuetId = CursorUtil.getColumnIndexOrThrow(_cursor, "duetId");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIds");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
                    final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
                    final int _cursorIndexOfRhythm = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythm");
                    final int _cursorIndexOfEffectCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectCustom");
                    final int _cursorIndexOfUseHeadphone = CursorUtil.getColumnIndexOrThrow(_cursor, "useHeadphone");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
                    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    final int _cursorIndexOfVideoRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "videoRatio");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // The list is sized from the cursor's row count up front, so adding rows never
                    // needs to grow it.
                    final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // in id-descending order. The loop ends when no rows remain, or at once if
                    // there are none.
                    while (_cursor.moveToNext()) {
                        final RecordingEntity _item;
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
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpSongId;
                        _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        final int _tmpDuetId;
                        _tmpDuetId = _cursor.getInt(_cursorIndexOfDuetId);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpImageIds;
                        if (_cursor.isNull(_cursorIndexOfImageIds)) {
                            _tmpImageIds = null;
                        } else {
                            _tmpImageIds = _cursor.getString(_cursorIndexOfImageIds);
                        }
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final Integer _tmpEffect;
                        if (_cursor.isNull(_cursorIndexOfEffect)) {
                            _tmpEffect = null;
                        } else {
                            _tmpEffect = _cursor.getInt(_cursorIndexOfEffect);
                        }
                        final int _tmpTone;
                        _tmpTone = _cursor.getInt(_cursorIndexOfTone);
                        final int _tmpRhythm;
                        _tmpRhythm = _cursor.getInt(_cursorIndexOfRhythm);
                        final String _tmpEffectCustom;
                        if (_cursor.isNull(_cursorIndexOfEffectCustom)) {
                            _tmpEffectCustom = null;
                        } else {
                            _tmpEffectCustom = _cursor.getString(_cursorIndexOfEffectCustom);
                        }
                        // Same Boolean rule as in findById. NULL gives null, 0 gives false and any
                        // other number gives true.
                        final Boolean _tmpUseHeadphone;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfUseHeadphone)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfUseHeadphone);
                        }
                        if (_tmp == null) {
                            _tmpUseHeadphone = null;
                        } else {
                            _tmpUseHeadphone = _tmp != 0;
                        }
                        final String _tmpFilename;
                        if (_cursor.isNull(_cursorIndexOfFilename)) {
                            _tmpFilename = null;
                        } else {
                            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        final String _tmpSegments;
                        if (_cursor.isNull(_cursorIndexOfSegments)) {
                            _tmpSegments = null;
                        } else {
                            _tmpSegments = _cursor.getString(_cursorIndexOfSegments);
                        }
                        final int _tmpFormat;
                        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
                        final int _tmpVideoRatio;
                        _tmpVideoRatio = _cursor.getInt(_cursorIndexOfVideoRatio);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        // Built with the same argument order as in findById. The two mappings have
                        // to stay identical when columns change.
                        _item = new RecordingEntity(_tmpId,_tmpName,_tmpUserId,_tmpSongId,_tmpDuetId,_tmpMessage,_tmpThumbnail,_tmpUrl,_tmpType,_tmpImageIds,_tmpImages,_tmpDuration,_tmpEffect,_tmpTone,_tmpRhythm,_tmpEffectCustom,_tmpUseHeadphone,_tmpFilename,_tmpFolderName,_tmpSegments,_tmpFormat,_tmpVideoRatio,_tmpCreatedAt,_tmpUpdatedAt);
                        // Rows are appended in cursor order, so the list keeps the ORDER BY id
                        // DESC ordering.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.release() is called even if reading a row
                    // throws partway, which discards the partly built list.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
