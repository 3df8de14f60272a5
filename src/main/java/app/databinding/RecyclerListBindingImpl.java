/*
 * Binding for that list layout that binds no data at all. executeBindings only clears the dirty
 * flags, onFieldChange reports nothing, and setVariable accepts id 9 without storing the value.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.R;

import app.sing.async.SingViewModel;

public class RecyclerListBindingImpl extends RecyclerListBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.recycler_view, 1);
   }

   public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Two slots: slot 0 is the root layout, and slot 1 is the view with id recycler_view, per
      // sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
   }

   private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[0], (RecyclerView)bindings[1]);
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (9 == variableId) {
         // The cast still checks the type, so a non-null value that is not a SingViewModel throws
         // ClassCastException before true is returned.
         SingViewModel viewModel = (SingViewModel)variable;
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
