package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.entity.RecordingEntity;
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
 * Data-access object for the `recordings` table. Each write runs its body in a Callable passed to
 * g.b with a completion argument. Each read builds its statement before the Callable and passes it
 * to g.a with a fresh CancellationSignal.
 */
public final class RecordingDaoImpl implements RecordingDao {
    public final q __db;
    public final k<RecordingEntity> __insertionAdapterOfRecordingEntity;
    public final k<RecordingEntity> __replaceAdapterOfRecordingEntity;
    public final x __preparedStmtOfDeleteById;

    public RecordingDaoImpl(final q __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordingEntity = new k<RecordingEntity>(__db) {
            @Override
            public String c() {
                // INSERT OR IGNORE skips the row silently on a uniqueness conflict, so inserting
                // an existing row leaves the stored values unchanged. The 24 placeholders must
                // match the 24 listed columns one for one.
                return "INSERT OR IGNORE INTO `recordings` (`id`,`name`,`userId`,`songId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`filename`,`folderName`,`segments`,`format`,`videoRatio`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f statement, final RecordingEntity entity) {
                if (entity.id == null) {
                    statement.b0(1);
                } else {
                    statement.J(1, entity.id);
                }
                if (entity.name == null) {
                    statement.b0(2);
                } else {
                    statement.o(2, entity.name);
                }
                // userId, songId and duetId are primitive ints, so they are bound with no null
                // branch. The same holds for type, tone, rhythm, format and videoRatio.
                statement.J(3, entity.userId);
                statement.J(4, entity.songId);
                statement.J(5, entity.duetId);
                if (entity.message == null) {
                    statement.b0(6);
                } else {
                    statement.o(6, entity.message);
                }
                if (entity.thumbnail == null) {
                    statement.b0(7);
                } else {
                    statement.o(7, entity.thumbnail);
                }
                if (entity.url == null) {
                    statement.b0(8);
                } else {
                    statement.o(8, entity.url);
                }
                statement.J(9, entity.type);
                if (entity.imageIds == null) {
                    statement.b0(10);
                } else {
                    statement.o(10, entity.imageIds);
                }
                if (entity.images == null) {
                    statement.b0(11);
                } else {
                    statement.o(11, entity.images);
                }
                if (entity.duration == null) {
                    statement.b0(12);
                } else {
                    statement.J(12, entity.duration);
                }
                if (entity.effect == null) {
                    statement.b0(13);
                } else {
                    statement.J(13, entity.effect);
                }
                statement.J(14, entity.tone);
                statement.J(15, entity.rhythm);
                if (entity.effectCustom == null) {
                    statement.b0(16);
                } else {
                    statement.o(16, entity.effectCustom);
                }
                final Integer _tmp;
                if (entity.useHeadphone == null) {
                    _tmp = null;
                } else {
                    // The Boolean is stored as an integer: true becomes 1 and false becomes 0. A
                    // null Boolean stays null instead of defaulting to false.
                    _tmp = entity.useHeadphone ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.b0(17);
                } else {
                    statement.J(17, _tmp);
                }
                if (entity.filename == null) {
                    statement.b0(18);
                } else {
                    statement.o(18, entity.filename);
                }
                if (entity.folderName == null) {
                    statement.b0(19);
                } else {
                    statement.o(19, entity.folderName);
                }
                if (entity.segments == null) {
                    statement.b0(20);
                } else {
                    statement.o(20, entity.segments);
                }
                statement.J(21, entity.format);
                statement.J(22, entity.videoRatio);
                if (entity.createdAt == null) {
                    statement.b0(23);
                } else {
                    statement.o(23, entity.createdAt);
                }
                if (entity.updatedAt == null) {
                    statement.b0(24);
                } else {
                    statement.o(24, entity.updatedAt);
                }
            }
        };
        this.__replaceAdapterOfRecordingEntity = new k<RecordingEntity>(__db) {
            @Override
            public String c() {
                // INSERT OR REPLACE deletes any row whose unique or primary key would conflict,
                // then inserts this one. Calling update for a row that does not exist therefore
                // inserts it rather than doing nothing.
                return "INSERT OR REPLACE INTO `recordings` (`id`,`name`,`userId`,`songId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`filename`,`folderName`,`segments`,`format`,`videoRatio`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final f statement, final RecordingEntity entity) {
                if (entity.id == null) {
                    statement.b0(1);
                } else {
                    statement.J(1, entity.id);
                }
                if (entity.name == null) {
                    statement.b0(2);
                } else {
                    statement.o(2, entity.name);
                }
                statement.J(3, entity.userId);
                statement.J(4, entity.songId);
                statement.J(5, entity.duetId);
                if (entity.message == null) {
                    statement.b0(6);
                } else {
                    statement.o(6, entity.message);
                }
                if (entity.thumbnail == null) {
                    statement.b0(7);
                } else {
                    statement.o(7, entity.thumbnail);
                }
                if (entity.url == null) {
                    statement.b0(8);
                } else {
                    statement.o(8, entity.url);
                }
                statement.J(9, entity.type);
                if (entity.imageIds == null) {
                    statement.b0(10);
                } else {
                    statement.o(10, entity.imageIds);
                }
                if (entity.images == null) {
                    statement.b0(11);
                } else {
                    statement.o(11, entity.images);
                }
                if (entity.duration == null) {
                    statement.b0(12);
                } else {
                    statement.J(12, entity.duration);
                }
                if (entity.effect == null) {
                    statement.b0(13);
                } else {
                    statement.J(13, entity.effect);
                }
                statement.J(14, entity.tone);
                statement.J(15, entity.rhythm);
                if (entity.effectCustom == null) {
                    statement.b0(16);
                } else {
                    statement.o(16, entity.effectCustom);
                }
                final Integer _tmp;
                if (entity.useHeadphone == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.useHeadphone ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.b0(17);
                } else {
                    statement.J(17, _tmp);
                }
                if (entity.filename == null) {
                    statement.b0(18);
                } else {
                    statement.o(18, entity.filename);
                }
                if (entity.folderName == null) {
                    statement.b0(19);
                } else {
                    statement.o(19, entity.folderName);
                }
                if (entity.segments == null) {
                    statement.b0(20);
                } else {
                    statement.o(20, entity.segments);
                }
                statement.J(21, entity.format);
                statement.J(22, entity.videoRatio);
                if (entity.createdAt == null) {
                    statement.b0(23);
                } else {
                    statement.o(23, entity.createdAt);
                }
                if (entity.updatedAt == null) {
                    statement.b0(24);
                } else {
                    statement.o(24, entity.updatedAt);
                }
            }
        };
        new j_2<RecordingEntity>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `recordings` WHERE `id` = ?";
            }
        };
        // The SQL has one placeholder, which deleteById fills at position 1 before executing.
        // Deleting an id that matches no row changes nothing and raises no error.
        this.__preparedStmtOfDeleteById = new x(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM recordings WHERE id = ?";
                return _query;
            }
        };
        new x(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM recordings";
                return _query;
            }
        };
    }

    /**
     * The returned Long is the value of x0 on the insertion statement, executed inside the
     * transaction opened by __db.c().
     */
    @Override
    public Object insert(final RecordingEntity recording,
                         final d1.u.d<? super Long> $completion) {
        return g.b(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // __db.c() is called before the try so that __db.f() in the finally pairs with it
                // on every path, including failure.
                __db.c();
                try {
                    final k<RecordingEntity> _adapter = __insertionAdapterOfRecordingEntity;
                    final f _stmt = _adapter.a();
                    final long _result;
                    // If binding or executing throws, the statement goes to d instead of the
                    // hand-back below. The rethrow also skips __db.n(), while __db.f() in the
                    // outer finally still runs.
                    try {
                        _adapter.e(_stmt, recording);
                        _result = _stmt.x0();
                    } catch (Throwable _error) {
                        _adapter.d(_stmt);
                        throw _error;
                    }
                    // hand the shared statement back to the adapter
                    if (_stmt == _adapter.c) {
                        _adapter.a_4.set(false);
                    }
                    // Reached only when the statement ran without throwing. Any exception above
                    // skips it and goes straight to the finally.
                    __db.n();
                    return _result;
                } finally {
                    __db.f();
                }
            }
        }, $completion);
    }

    /**
     * Writes through the INSERT OR REPLACE adapter, so a missing row is created rather than
     * rejected.
     */
    @Override
    public Object update(final RecordingEntity recording,
                         final d1.u.d<? super d1.q> $completion) {
        return g.b(__db, true, new Callable<d1.q>() {
            @Override
            public d1.q call() throws Exception {
                __db.c();
                try {
                    // Binding and execution are left to f on the replace adapter. __db.n() is
                    // reached only when that call returns normally.
                    __replaceAdapterOfRecordingEntity.f(recording);
                    __db.n();
                    return d1.q.a;
                } finally {
                    __db.f();
                }
            }
        }, $completion);
    }

    /**
     * Removes the rows whose id equals the argument, using the prepared statement built in the
     * constructor.
     */
    @Override
    public Object deleteById(final long id, final d1.u.d<? super d1.q> $completion) {
        return g.b(__db, true, new Callable<d1.q>() {
            @Override
            public d1.q call() throws Exception {
                // The statement is obtained and the id bound before __db.c(). That setup happens
                // outside the try, so a failure there never reaches __db.f().
                final f _stmt = __preparedStmtOfDeleteById.a();
                _stmt.J(1, id);
                __db.c();
                try {
                    _stmt.q();
                    __db.n();
                    return d1.q.a;
                } finally {
                    // __db.f() runs first and the statement hand-back second, and both happen
                    // whether _stmt.q() succeeded or threw.
                    __db.f();
                    // hand the shared statement back
                    if (_stmt == __preparedStmtOfDeleteById.c) {
                        __preparedStmtOfDeleteById.a_4.set(false);
                    }
                }
            }
        }, $completion);
    }

    /**
     * Looks up a single recording by id and yields null when none exists.
     */
    @Override
    public Object findById(final long id, final d1.u.d<? super RecordingEntity> $completion) {
        final String _sql = "SELECT * FROM recordings WHERE id = ?";
        // The second argument matches the number of ? placeholders in the SQL: 1 here and 0 in
        // getAll.
        final u _statement = u.f(_sql, 1);
        int _argIndex = 1;
        _statement.J(_argIndex, id);
        // A new CancellationSignal is created for each call and handed to g.a together with the
        // query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return g.a(__db, false, _cancellationSignal, new Callable<RecordingEntity>() {
            @Override
            public RecordingEntity call() throws Exception {
                final Cursor _cursor = b.b(__db, _statement, false, null);
                try {
                    // Columns are located by name, so the order that SELECT * returns them in does
                    // not matter for reading. A renamed column must be renamed here too.
                    final int _cursorIndexOfId = a.g(_cursor, "id");
                    final int _cursorIndexOfName = a.g(_cursor, "name");
                    final int _cursorIndexOfUserId = a.g(_cursor, "userId");
                    final int _cursorIndexOfSongId = a.g(_cursor, "songId");
                    final int _cursorIndexOfDuetId = a.g(_cursor, "duetId");
                    final int _cursorIndexOfMessage = a.g(_cursor, "message");
                    final int _cursorIndexOfThumbnail = a.g(_cursor, "thumbnail");
                    final int _cursorIndexOfUrl = a.g(_cursor, "url");
                    final int _cursorIndexOfType = a.g(_cursor, "type");
                    final int _cursorIndexOfImageIds = a.g(_cursor, "imageIds");
                    final int _cursorIndexOfImages = a.g(_cursor, "images");
                    final int _cursorIndexOfDuration = a.g(_cursor, "duration");
                    final int _cursorIndexOfEffect = a.g(_cursor, "effect");
                    final int _cursorIndexOfTone = a.g(_cursor, "tone");
                    final int _cursorIndexOfRhythm = a.g(_cursor, "rhythm");
                    final int _cursorIndexOfEffectCustom = a.g(_cursor, "effectCustom");
                    final int _cursorIndexOfUseHeadphone = a.g(_cursor, "useHeadphone");
                    final int _cursorIndexOfFilename = a.g(_cursor, "filename");
                    final int _cursorIndexOfFolderName = a.g(_cursor, "folderName");
                    final int _cursorIndexOfSegments = a.g(_cursor, "segments");
                    final int _cursorIndexOfFormat = a.g(_cursor, "format");
                    final int _cursorIndexOfVideoRatio = a.g(_cursor, "videoRatio");
                    final int _cursorIndexOfCreatedAt = a.g(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = a.g(_cursor, "updatedAt");
                    final RecordingEntity _result;
                    // Only the first row is read. When no row matches, the result is null rather
                    // than an exception, and if several rows matched, the rest would be ignored.
                    if (_cursor.moveToFirst()) {
                        // id is read as a nullable Long, matching the nullable binding at position
                        // 1 on write.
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
                        // userId, songId and duetId are read with no null check because the entity
                        // takes primitive ints for them. tone, rhythm, format and videoRatio are
                        // read the same way below.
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
                        // duration and effect are nullable Integers here, mirroring the null
                        // branches used when they are bound.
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
                        // The integer column is converted back to a Boolean in two steps so that a
                        // SQL NULL stays distinct from false.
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
                            // Any nonzero stored value reads as true, so a stored 5 yields true
                            // just as 1 does. Only 0 gives false, and a SQL NULL stays null.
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
                        // The constructor arguments follow the same 24-column order as the insert
                        // SQL. Keep the two in step when fields change.
                        _result = new RecordingEntity(_tmpId,_tmpName,_tmpUserId,_tmpSongId,_tmpDuetId,_tmpMessage,_tmpThumbnail,_tmpUrl,_tmpType,_tmpImageIds,_tmpImages,_tmpDuration,_tmpEffect,_tmpTone,_tmpRhythm,_tmpEffectCustom,_tmpUseHeadphone,_tmpFilename,_tmpFolderName,_tmpSegments,_tmpFormat,_tmpVideoRatio,_tmpCreatedAt,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.h() is called on every path, including
                    // when building the entity throws.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * Returns all recordings, highest id first.
     */
    @Override
    public Object getAll(final d1.u.d<? super List<RecordingEntity>> $completion) {
        // The newest ids come first: stored ids 3, 7 and 5 come back as 7, 5, 3.
        final String _sql = "SELECT * FROM recordings ORDER BY id DESC";
        final u _statement = u.f(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return g.a(__db, false, _cancellationSignal, new Callable<List<RecordingEntity>>() {
            @Override
            public List<RecordingEntity> call() throws Exception {
                final Cursor _cursor = b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a.g(_cursor, "id");
                    final int _cursorIndexOfName = a.g(_cursor, "name");
                    final int _cursorIndexOfUserId = a.g(_cursor, "userId");
                    final int _cursorIndexOfSongId = a.g(_cursor, "songId");
                    final int _cursorIndexOfDuetId = a.g(_cursor, "duetId");
                    final int _cursorIndexOfMessage = a.g(_cursor, "message");
                    final int _cursorIndexOfThumbnail = a.g(_cursor, "thumbnail");
                    final int _cursorIndexOfUrl = a.g(_cursor, "url");
                    final int _cursorIndexOfType = a.g(_cursor, "type");
                    final int _cursorIndexOfImageIds = a.g(_cursor, "imageIds");
                    final int _cursorIndexOfImages = a.g(_cursor, "images");
                    final int _cursorIndexOfDuration = a.g(_cursor, "duration");
                    final int _cursorIndexOfEffect = a.g(_cursor, "effect");
                    final int _cursorIndexOfTone = a.g(_cursor, "tone");
                    final int _cursorIndexOfRhythm = a.g(_cursor, "rhythm");
                    final int _cursorIndexOfEffectCustom = a.g(_cursor, "effectCustom");
                    final int _cursorIndexOfUseHeadphone = a.g(_cursor, "useHeadphone");
                    final int _cursorIndexOfFilename = a.g(_cursor, "filename");
                    final int _cursorIndexOfFolderName = a.g(_cursor, "folderName");
                    final int _cursorIndexOfSegments = a.g(_cursor, "segments");
                    final int _cursorIndexOfFormat = a.g(_cursor, "format");
                    final int _cursorIndexOfVideoRatio = a.g(_cursor, "videoRatio");
                    final int _cursorIndexOfCreatedAt = a.g(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = a.g(_cursor, "updatedAt");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
                    // Every row goes through the same null handling as in findById and becomes one
                    // entity in cursor order.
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
                        final Boolean _tmpUseHeadphone;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfUseHeadphone)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfUseHeadphone);
                        }
                        // Any nonzero value reads as true, and 0 reads as false. A NULL stays
                        // null, so three states survive the round trip.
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
                        _item = new RecordingEntity(_tmpId,_tmpName,_tmpUserId,_tmpSongId,_tmpDuetId,_tmpMessage,_tmpThumbnail,_tmpUrl,_tmpType,_tmpImageIds,_tmpImages,_tmpDuration,_tmpEffect,_tmpTone,_tmpRhythm,_tmpEffectCustom,_tmpUseHeadphone,_tmpFilename,_tmpFolderName,_tmpSegments,_tmpFormat,_tmpVideoRatio,_tmpCreatedAt,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.h() is called even if reading a row
                    // throws partway, which discards the partly built list.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, $completion);
    }
}
