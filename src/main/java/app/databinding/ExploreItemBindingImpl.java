/*
 * Shows an Explore item's name in the item's text view. setVariable stores the Explore and sets
 * bit 1 of mDirtyFlags, while invalidateAll sets bit 2. executeBindings clears the flags under the
 * lock and writes the name when either bit was set, or null when no Explore is bound. No LiveData
 * is observed, so onFieldChange always reports no change.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Explore;

public class ExploreItemBindingImpl extends ExploreItemBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final LinearLayout mboundView0;
   public final TextView mboundView1;

   static {
      sViewsWithIds.put(R.id.btnViewAll, 2);
      sViewsWithIds.put(R.id.recyclerRecording, 3);
      sViewsWithIds.put(R.id.progressBar, 4);
      sViewsWithIds.put(R.id.dim, 5);
   }

   public ExploreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
   }

   private ExploreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[2], (View)bindings[5], (ProgressBar)bindings[4], (RecyclerView)bindings[3]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String name = null;
      Explore explore = this.mExplore;
      // The mask 3 covers bit 1 (Explore set) and bit 2 (full rebind). For example, right after
      // the constructor the flags are 2, so the text is set once, to null if no Explore is bound
      // yet.
      long exploreFlags = dirtyFlags & 3L;
      if (exploreFlags != 0L && explore != null) {
         name = explore.getName();
      }

      if (exploreFlags != 0L) {
         TextViewBindingAdapter.setText(this.mboundView1, name);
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
      // Only variable id 8 is handled. It stores the Explore, marks bit 1 and schedules a rebind;
      // any other id returns false.
      if (8 == variableId) {
         this.mExplore = (Explore)variable;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(8);
         this.requestRebind();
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
