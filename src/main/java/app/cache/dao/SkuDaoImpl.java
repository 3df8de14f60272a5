package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.android.billingclient.api.SkuDetails;

import app.cache.entity.ProductEntity;

import d1.x.b.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import z0.z.g;
import z0.z.k;
import z0.z.q;
import z0.z.u;
import z0.z.x;

/**
 * Reads and writes rows of the sku table. The insert binds the seven columns in one order, and
 * both readers map them back into a ProductEntity in that same order.
 */
public final class SkuDaoImpl implements BillingRepository {
   public final q __db;
   public final k<ProductEntity> __insertionAdapterOfProductEntity;

   public SkuDaoImpl(q __db) {
      this.__db = __db;
      // With INSERT OR REPLACE, a uniqueness conflict replaces the existing row instead of
      // failing, so saving the same product again overwrites its stored fields.
      this.__insertionAdapterOfProductEntity = new k<ProductEntity>(__db) {
         @Override
         public String c() {
            return "INSERT OR REPLACE INTO `sku` (`sku`,`type`,`price`,`title`,`description`,`originalJson`,`canPurchase`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void e(z0.b0.a.f stmt, ProductEntity value) {
            if (value.sku == null) {
               stmt.b0(1);
            } else {
               stmt.o(1, value.sku);
            }

            if (value.type == null) {
               stmt.b0(2);
            } else {
               stmt.o(2, value.type);
            }

            if (value.price == null) {
               stmt.b0(3);
            } else {
               stmt.o(3, value.price);
            }

            if (value.title == null) {
               stmt.b0(4);
            } else {
               stmt.o(4, value.title);
            }

            if (value.description == null) {
               stmt.b0(5);
            } else {
               stmt.o(5, value.description);
            }

            if (value.originalJson == null) {
               stmt.b0(6);
            } else {
               stmt.o(6, value.originalJson);
            }

            // canPurchase is stored as an integer, 1 for true and 0 for false. The readers treat
            // any non-zero value as true.
            stmt.J(7, (long)(value.canPurchase ? 1 : 0));
         }
      };
      new x(__db) {
         @Override
         public String c() {
            return "UPDATE sku SET canPurchase = ? WHERE sku = ?";
         }
      };
   }

   @Override
   public Object savePurchase(final ProductEntity purchase, d1.u.d<? super d1.q> $completion) {
      return g.b(this.__db, true, new Callable<d1.q>() {
         @Override
         public d1.q call() throws Exception {
            SkuDaoImpl.this.__db.c();

            try {
               SkuDaoImpl.this.__insertionAdapterOfProductEntity.f(purchase);
               SkuDaoImpl.this.__db.n();
               return d1.q.a;
            } finally {
               SkuDaoImpl.this.__db.f();
            }
         }
      }, $completion);
   }

   @Override
   public Object queryPurchases(d1.u.d<? super List<ProductEntity>> $completion) {
      final u _statement = u.f("SELECT * FROM sku WHERE type = 'inapp' order by sku ASC", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return g.a(this.__db, false, _cancellationSignal, new Callable<List<ProductEntity>>() {
         @Override
         public List<ProductEntity> call() throws Exception {
            Cursor _cursor = z0.z.b0.b.b(SkuDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<ProductEntity> _result;
            try {
               int _cursorIndexOfSku = z0.y.a.g(_cursor, "sku");
               int _cursorIndexOfType = z0.y.a.g(_cursor, "type");
               int _cursorIndexOfPrice = z0.y.a.g(_cursor, "price");
               int _cursorIndexOfTitle = z0.y.a.g(_cursor, "title");
               int _cursorIndexOfDescription = z0.y.a.g(_cursor, "description");
               int _cursorIndexOfOriginalJson = z0.y.a.g(_cursor, "originalJson");
               int _cursorIndexOfCanPurchase = z0.y.a.g(_cursor, "canPurchase");
               // The list is sized to the row count up front, so adding the rows never makes it
               // grow.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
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

                  // Any non-zero integer counts as true, matching the 1 or 0 written on insert.
                  boolean _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
                  ProductEntity _item = new ProductEntity(_tmpSku, _tmpType, _tmpPrice, _tmpTitle, _tmpDescription, _tmpOriginalJson, _tmpCanPurchase);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and _statement.h() is called even if a column lookup or a
               // read throws.
               _cursor.close();
               _statement.h();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Looks up one product by its sku. With no match the result stays null, and if several rows
    * match only the first is used.
    */
   public Object findSkuById(final String skuId, d1.u.d<? super ProductEntity> $completion) {
      final u _statement = u.f("SELECT * FROM sku WHERE sku = ?", 1);
      int _argIndex = 1;
      // SQL placeholders count from 1, so the single ? takes index 1, not 0.
      _statement.o(_argIndex, skuId);

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return g.a(this.__db, false, _cancellationSignal, new Callable<ProductEntity>() {
         @Override
         public ProductEntity call() throws Exception {
            Cursor _cursor = z0.z.b0.b.b(SkuDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            ProductEntity _result = null;
            try {
               int _cursorIndexOfSku = z0.y.a.g(_cursor, "sku");
               int _cursorIndexOfType = z0.y.a.g(_cursor, "type");
               int _cursorIndexOfPrice = z0.y.a.g(_cursor, "price");
               int _cursorIndexOfTitle = z0.y.a.g(_cursor, "title");
               int _cursorIndexOfDescription = z0.y.a.g(_cursor, "description");
               int _cursorIndexOfOriginalJson = z0.y.a.g(_cursor, "originalJson");
               int _cursorIndexOfCanPurchase = z0.y.a.g(_cursor, "canPurchase");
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
               _cursor.close();
               _statement.h();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object updateSkuDetails(final SkuDetails details, d1.u.d<? super SkuDetails> $completion) {
      // Runs the repository's default update inside a database transaction
      return z0.y.a.B(this.__db, new l() {
         @Override
         public Object b(Object continuation) {
            // This DAO and the caller's continuation are passed through unchanged.
            return BillingRepository.DefaultImpls.updateSkuDetails(SkuDaoImpl.this, details, (d1.u.d) continuation);
         }
      }, $completion);
   }
}
