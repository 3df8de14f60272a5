/*
 * Stores product rows in the Room table sku and implements BillingRepository with suspend-style
 * methods that take a Continuation and hand their work to CoroutinesRoom.execute. The constructor
 * builds an INSERT OR REPLACE adapter, which savePurchase runs inside an explicit transaction, so
 * a row that conflicts with an existing one on a unique key replaces it. queryPurchases and
 * findSkuById each acquire a RoomSQLiteQuery. They read the cursor column by column into
 * ProductEntity objects and release the query when they finish. updateSkuDetails runs the
 * repository's default implementation inside withTransaction, so the DAO calls it makes commit or
 * roll back together.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.android.billingclient.api.SkuDetails;

import app.cache.entity.ProductEntity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuDaoImpl implements BillingRepository {
   /**
    * Every query and transaction in this class runs against this database, including the begin/end
    * transaction pair in savePurchase.
    */
   public final RoomDatabase __db;
   /**
    * This adapter is built once in the constructor and reused by every savePurchase call.
    */
   public final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

   public SkuDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
         @Override
         public String createQuery() {
            // The placeholder order fixes the bind indexes below: 1 sku, 2 type, 3 price, 4 title,
            // 5 description, 6 originalJson, 7 canPurchase. Reordering the columns here needs the
            // same change in bind.
            return "INSERT OR REPLACE INTO `sku` (`sku`,`type`,`price`,`title`,`description`,`originalJson`,`canPurchase`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
            // Each nullable string is bound as SQL NULL, so bindString is only ever called with a
            // non-null value.
            if (value.getSku() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getSku());
            }

            if (value.getType() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getType());
            }

            if (value.getPrice() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getPrice());
            }

            if (value.getTitle() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getTitle());
            }

            if (value.getDescription() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getDescription());
            }

            if (value.getOriginalJson() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getOriginalJson());
            }

            // SQLite has no boolean type, so canPurchase is stored as 1 for true and 0 for false.
            // The readers below turn any non-zero value back into true.
            stmt.bindLong(7, (long)(value.getCanPurchase() ? 1 : 0));
         }
      };
      new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE sku SET canPurchase = ? WHERE sku = ?";
         }
      };
   }

   @Override
   public Object savePurchase(final ProductEntity purchase, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
      // The true argument tells Room this is a transactional write. The callable still opens and
      // ends its own transaction around the insert.
      return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
         @Override
         public kotlin.Unit call() throws Exception {
            SkuDaoImpl.this.__db.beginTransaction();

            try {
               SkuDaoImpl.this.__insertionAdapterOfProductEntity.insert(purchase);
               // Marking success before endTransaction is what commits the insert. If insert
               // throws, this line is skipped and endTransaction rolls the insert back.
               SkuDaoImpl.this.__db.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               SkuDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object queryPurchases(kotlin.coroutines.Continuation<? super List<ProductEntity>> $completion) {
      // The query takes no arguments because the type filter is a literal, so only rows with type
      // 'inapp' come back, sorted by sku in ascending order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sku WHERE type = 'inapp' order by sku ASC", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // The false argument runs this read outside a transaction.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ProductEntity>>() {
         @Override
         public List<ProductEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(SkuDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<ProductEntity> _result;
            try {
               // Column positions are looked up by name once, before the row loop, instead of once
               // per row. A column missing from the result throws before any row is read.
               int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
               int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
               // The list is sized from getCount, so it holds every row without growing. A query
               // with no matching rows returns an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String _tmpSku;
                  // A NULL column becomes a null field rather than being read with getString. The
                  // same pattern repeats for each string column.
                  if (_cursor.isNull(_cursorIndexOfSku)) {
                     _tmpSku = null;
                  } else {
                     _tmpSku = _cursor.getString(_cursorIndexOfSku);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpPrice;
                  if (_cursor.isNull(_cursorIndexOfPrice)) {
                     _tmpPrice = null;
                  } else {
                     _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                     _tmpDescription = null;
                  } else {
                     _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }

                  String _tmpOriginalJson;
                  if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                     _tmpOriginalJson = null;
                  } else {
                     _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                  }

                  // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives
                  // false.
                  boolean _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
                  ProductEntity _item = new ProductEntity(_tmpSku, _tmpType, _tmpPrice, _tmpTitle, _tmpDescription, _tmpOriginalJson, _tmpCanPurchase);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and _statement.release() is called even if a column lookup or a
               // read throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Looks up a row by its sku value and passes the ProductEntity to the continuation, or null
    * when no row matches.
    */
   public Object findSkuById(final String skuId, kotlin.coroutines.Continuation<? super ProductEntity> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sku WHERE sku = ?", 1);
      int _argIndex = 1;
      // SQLite bind indexes start at 1, so the single placeholder is index 1.
      _statement.bindString(_argIndex, skuId);

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ProductEntity>() {
         @Override
         public ProductEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(SkuDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            // The result stays null unless moveToFirst finds a row, which is how the not-found
            // case is reported.
            ProductEntity _result = null;
            try {
               int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
               int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
               // Only the first row is read. Any further rows with the same sku are ignored.
               if (_cursor.moveToFirst()) {
                  String _tmpSku;
                  if (_cursor.isNull(_cursorIndexOfSku)) {
                     _tmpSku = null;
                  } else {
                     _tmpSku = _cursor.getString(_cursorIndexOfSku);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpPrice;
                  if (_cursor.isNull(_cursorIndexOfPrice)) {
                     _tmpPrice = null;
                  } else {
                     _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                     _tmpDescription = null;
                  } else {
                     _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }

                  String _tmpOriginalJson;
                  if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                     _tmpOriginalJson = null;
                  } else {
                     _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                  }

                  boolean _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
                  _result = new ProductEntity(_tmpSku, _tmpType, _tmpPrice, _tmpTitle, _tmpDescription, _tmpOriginalJson, _tmpCanPurchase);
               }
            } finally {
               // release hands the query object back to Room's shared pool, so _statement must not
               // be used after this line.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object updateSkuDetails(final SkuDetails details, kotlin.coroutines.Continuation<? super SkuDetails> $completion) {
      // Runs the repository's default update inside a database transaction
      return RoomDatabaseKt.withTransaction(this.__db, new Function1() {
         @Override
         public Object invoke(Object continuation) {
            // This DAO is passed as the receiver, so any DAO calls the default implementation
            // makes go through this instance, on the continuation that withTransaction supplies.
            return BillingRepository.DefaultImpls.updateSkuDetails(SkuDaoImpl.this, details, (kotlin.coroutines.Continuation) continuation);
         }
      }, $completion);
   }
}
