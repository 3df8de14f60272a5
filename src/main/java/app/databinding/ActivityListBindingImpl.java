/*
 * Keeps the list screen's views in step with a BaseLoadMoreRefreshViewModel. setVariable stores
 * the model, and onFieldChange records changes to the model's three observed LiveData values as
 * bits in mDirtyFlags. Both paths ask for a rebind. executeBindings takes and clears the flags
 * under the object lock, then uses bit masks to choose which LiveData to re-read and re-register.
 * The same masks decide which of the two progress bars, the scroll listener and the refresh state
 * get pushed into the views.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;

public class ActivityListBindingImpl extends ActivityListBinding {
   /**
    * Maps view ids to slots in the array that mapBindings returns. The private constructor casts
    * slots 5 to 9 from these ids.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bits: 1 loadingMore, 2 loading, 4 refreshing, 8 view model, 16 full rebind
   public long mDirtyFlags = -1L;
   public final LinearLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.appBar, 5);
      sViewsWithIds.put(R.id.toolbar, 6);
      sViewsWithIds.put(R.id.toolbarLine, 7);
      sViewsWithIds.put(com.cgfay.media.R.id.container, 8);
      sViewsWithIds.put(R.id.statusView, 9);
   }

   public ActivityListBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The array has ten slots, indexed 0 to 9, matching the casts in the private constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
   }

   private ActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 is the number of observed LiveData slots. It matches ids 0, 1 and 2, which
      // updateLiveDataRegistration and onFieldChange use.
      super(bindingComponent, root, 3, (AppBarLayout)bindings[5], (ConstraintLayout)bindings[8], (ProgressBar)bindings[1], (ProgressBar)bindings[4], (RecyclerView)bindings[3], (SwipeRefreshLayout)bindings[2], (BackgroundMessageView)bindings[9], (Toolbar)bindings[6], (View)bindings[7]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.progressBar.setTag(null);
      this.progressBarRefresh.setTag(null);
      this.recyclerView.setTag(null);
      this.swipeRefreshLayout.setTag(null);
      // Storing this binding on the root view under R.id.dataBinding lets it be found from that
      // view later.
      root.setTag(R.id.dataBinding, this);
      // Schedules the first full bind, so the views take their initial state from the model.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are copied and cleared under the lock. A change flagged while the bindings
         // run therefore sets fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BaseLoadMoreRefreshViewModel viewModel = this.mViewModel;
      int refreshVisibility;
      int loadingMoreVisibility;
      EndlessScrollListener scrollListener;
      Boolean refreshing;
      // 0x1f is the union of all five bits. When none is set, nothing is read and the view updates
      // below are skipped.
      if ((dirtyFlags & 0x1fL) != 0L) {
         // 0x18 means the model changed or a full rebind was requested. The scroll listener
         // changes only when the model itself is replaced.
         if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
            scrollListener = viewModel.loadMoreGuard;
         } else {
            scrollListener = null;
         }

         // 0x19 covers a loadingMore change, a model change or a full rebind.
         long loadingMoreFlags = dirtyFlags & 0x19L;
         if (loadingMoreFlags != 0L) {
            LiveData loadingMore;
            if (viewModel != null) {
               loadingMore = viewModel.loadingMore;
            } else {
               loadingMore = null;
            }

            // Moves observation slot 0 to this LiveData, or clears it when the LiveData is null.
            // Later changes then arrive in onFieldChange with localFieldId 0 and set bit 1.
            this.updateLiveDataRegistration(0, loadingMore);
            // safeUnbox turns a null value into false, so a missing model or an unset LiveData
            // hides the bar.
            boolean isLoadingMore = ViewDataBinding.safeUnbox(loadingMore != null ? (Boolean)loadingMore.getValue() : null);
            if (loadingMoreFlags != 0L) {
               dirtyFlags |= isLoadingMore ? 64L : 32L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, loadingMore true makes
            // progressBar visible.
            if (!isLoadingMore) {
               loadingMoreVisibility = 8;
            } else {
               loadingMoreVisibility = 0;
            }
         } else {
            loadingMoreVisibility = 0;
         }

         // 0x1a covers an isLoading change (bit 2), a model change or a full rebind. The result
         // drives progressBarRefresh through observation slot 1.
         long loadingFlags = dirtyFlags & 0x1aL;
         if (loadingFlags != 0L) {
            LiveData loading;
            if (viewModel != null) {
               loading = viewModel.isLoading;
            } else {
               loading = null;
            }

            this.updateLiveDataRegistration(1, loading);
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean)loading.getValue() : null);
            if (loadingFlags != 0L) {
               dirtyFlags |= isLoading ? 256L : 128L;
            }

            if (!isLoading) {
               refreshVisibility = 8;
            } else {
               refreshVisibility = 0;
            }
         } else {
            refreshVisibility = 0;
         }

         // 0x1c covers a refreshing change (bit 4), a model change or a full rebind. Here the
         // Boolean is passed on as is and may be null.
         if ((dirtyFlags & 0x1cL) != 0L) {
            LiveData refreshingData;
            if (viewModel != null) {
               refreshingData = viewModel.loading;
            } else {
               refreshingData = null;
            }

            this.updateLiveDataRegistration(2, refreshingData);
            if (refreshingData != null) {
               refreshing = (Boolean)refreshingData.getValue();
            } else {
               refreshing = null;
            }
         } else {
            refreshing = null;
         }
      } else {
         refreshVisibility = 0;
         refreshing = null;
         loadingMoreVisibility = 0;
         scrollListener = null;
      }

      // Each view is written only under the same mask that computed its value, so a view whose
      // inputs did not change keeps its state. For example, flags equal to 2 touch only
      // progressBarRefresh.
      if ((dirtyFlags & 0x19L) != 0L) {
         this.progressBar.setVisibility(loadingMoreVisibility);
      }

      if ((dirtyFlags & 0x1aL) != 0L) {
         this.progressBarRefresh.setVisibility(refreshVisibility);
      }

      if ((dirtyFlags & 0x18L) != 0L) {
         UiUtilsKt.customScrollListener(this.recyclerView, scrollListener);
      }

      if ((dirtyFlags & 0x1cL) != 0L) {
         UiUtilsKt.customRefreshing(this.swipeRefreshLayout, refreshing);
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
         // This overwrites the flags rather than ORing into them, because bit 16 alone already
         // selects every branch in executeBindings.
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // localFieldId is the slot given to updateLiveDataRegistration: slot 0 sets bit 1, slot 1
      // sets bit 2 and slot 2 sets bit 4. Any other slot reports no change.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }
            MutableLiveData refreshingData = (MutableLiveData)object;
            // fieldId 0, a change of the whole value, is the only one that sets a flag. Any other
            // field id returns false.
            if (fieldId == 0) {
               synchronized(this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         MutableLiveData loading = (MutableLiveData)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      MutableLiveData loadingMore = (MutableLiveData)object;
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 9 is handled. It stores the model and sets bit 8; any other id returns
      // false.
      if (9 == variableId) {
         this.mViewModel = (BaseLoadMoreRefreshViewModel)variable;
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
         this.notifyPropertyChanged(9);
         // requestRebind schedules executeBindings to run later rather than running it
         // immediately.
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}
