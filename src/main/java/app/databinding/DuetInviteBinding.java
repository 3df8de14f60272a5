/*
 * Binds a BaseLoadMoreRefreshViewModel to a list screen. Three of its LiveData values drive the
 * visibility of two progress bars and the refresh indicator, and its loadMoreGuard becomes the
 * recycler's scroll listener. Dirty bits 1, 2 and 4 stand for the loadingMore, isLoading and
 * loading LiveData, bit 8 for the view model and bit 16 for invalidateAll. setVariable and
 * onFieldChange set these bits. executeBindings takes a snapshot of them, re-registers each
 * LiveData whose own bit or owner changed, and updates only the views whose mask overlaps the
 * snapshot.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class DuetInviteBinding extends ListScreenBinding {
    /**
     * The ids mapped here belong to views with no binding expression, placed at slots 6 to 16 of
     * the 17-slot array; one id comes from the com.cgfay.media R class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarLine, 8);
        sViewsWithIds.put(R.id.duetAvatar, 9);
        sViewsWithIds.put(R.id.txtFullName, 10);
        sViewsWithIds.put(R.id.lblLevel, 11);
        sViewsWithIds.put(R.id.txtMessage, 12);
        sViewsWithIds.put(R.id.btnJoin, 13);
        sViewsWithIds.put(R.id.lblCountDuet, 14);
        sViewsWithIds.put(com.cgfay.media.R.id.container, 15);
        sViewsWithIds.put(R.id.statusView, 16);
    }

    public DuetInviteBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds));
    }

    private DuetInviteBinding(DataBindingComponent component, View view, Object[] os) {
        // The 3 is the number of observed local fields, matching the registration ids 0, 1 and 2
        // used in executeBindings.
        super(component, view, 3, (AppBarLayout) os[6], (AppCompatImageView) os[1], (TextView) os[13],
                (ConstraintLayout) os[15], (AppCompatImageView) os[9], (TextView) os[14], (TextView) os[11],
                (ProgressBar) os[2], (ProgressBar) os[5], (RecyclerView) os[4], (SwipeRefreshLayout) os[3],
                (BackgroundMessageView) os[16], (Toolbar) os[7], (View) os[8], (TextView) os[10], (TextView) os[12]);
        icon.setTag(null);
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        loadingBar.setTag(null);
        progressBar.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.mViewModel;
        int loadingLiveDataShowLoading;
        int isLoadingLiveDataShowLoading;
        EndlessScrollListener loadMoreGuard;
        Boolean refreshing;
        // 0x1f covers every input bit; when none is set, the values fall back to defaults that no
        // guarded setter below then applies.
        if ((0x1fL & dirtyFlag) != 0L) {
            // The guard is read again only when the view model or a full invalidate changed (bits
            // 8 and 16), since it is not observable.
            if ((dirtyFlag & 0x18L) != 0L && viewModel != null) {
                loadMoreGuard = viewModel.loadMoreGuard;
            } else {
                loadMoreGuard = null;
            }
            long loadingMoreDirty = dirtyFlag & 0x19L;
            if (loadingMoreDirty != 0L) {
                LiveData loadingMore;
                if (viewModel != null) {
                    loadingMore = viewModel.loadingMore;
                } else {
                    loadingMore = null;
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // with sourceId 0; passing null drops the previous observer.
                updateLiveDataRegistration(0, loadingMore);
                // safeUnbox turns a null value, or a missing view model, into false, so loadingBar
                // is hidden.
                boolean flag = ViewDataBinding.safeUnbox(loadingMore != null ? (Boolean) loadingMore.getValue() : null);
                if (loadingMoreDirty != 0L) {
                    dirtyFlag |= flag ? 64L : 32L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. Despite its name, this value comes from
                // loadingMore and drives loadingBar.
                if (!flag) {
                    isLoadingLiveDataShowLoading = 8;
                } else {
                    isLoadingLiveDataShowLoading = 0;
                }
            } else {
                isLoadingLiveDataShowLoading = 0;
            }
            long isLoadingDirty = dirtyFlag & 0x1aL;
            if (isLoadingDirty != 0L) {
                LiveData isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                // Source id 1 feeds bit 2 back through onFieldChange.
                updateLiveDataRegistration(1, isLoading);
                boolean flag = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if (isLoadingDirty != 0L) {
                    dirtyFlag |= flag ? 256L : 128L;
                }
                // isLoading true shows progressBar (0, View.VISIBLE); false or null hides it (8,
                // View.GONE).
                if (!flag) {
                    loadingLiveDataShowLoading = 8;
                } else {
                    loadingLiveDataShowLoading = 0;
                }
            } else {
                loadingLiveDataShowLoading = 0;
            }
            if ((dirtyFlag & 0x1cL) != 0L) {
                LiveData loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Unlike the two flags above, loading is passed on without unboxing, so
                // customRefreshing may receive null.
                updateLiveDataRegistration(2, loading);
                if (loading != null) {
                    refreshing = (Boolean) loading.getValue();
                } else {
                    refreshing = null;
                }
            } else {
                refreshing = null;
            }
        } else {
            loadingLiveDataShowLoading = 0;
            refreshing = null;
            isLoadingLiveDataShowLoading = 0;
            loadMoreGuard = null;
        }
        if ((dirtyFlag & 0x10L) != 0L) {
            // Runs only on a full invalidate (bit 16), never on a view-model or LiveData change.
            UiUtilsKt.loadImage(icon, null, null, null, null, true, false, true, 0, false, null, null, null);
        }
        if ((0x19L & dirtyFlag) != 0L) {
            loadingBar.setVisibility(isLoadingLiveDataShowLoading);
        }
        if ((dirtyFlag & 0x1aL) != 0L) {
            progressBar.setVisibility(loadingLiveDataShowLoading);
        }
        if ((dirtyFlag & 0x18L) != 0L) {
            // Replacing the view model installs its guard as the scroll listener again; with no
            // view model the listener argument is null.
            UiUtilsKt.customScrollListener(recyclerView, loadMoreGuard);
        }
        if ((dirtyFlag & 0x1cL) != 0L) {
            UiUtilsKt.customRefreshing(refreshLayout, refreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces every pending bit, including the initial -1, with the single
            // full-invalidate bit, which falls inside every mask in executeBindings.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object newObject, int fieldId) {
        boolean changed = false;
        // Each source id maps to one dirty bit: 0 to 1, 1 to 2, 2 to 4. Only fieldId 0 marks
        // anything; other field ids and unknown sources return false.
        if (sourceId != 0) {
            if (sourceId != 1) {
                if (sourceId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int bindingId, Object pojo) {
        boolean flag;
        // Only id 9, the view model, is accepted; it sets bit 8, which lies inside all four masks,
        // so the next pass reads all three LiveData and the guard again.
        if (9 == bindingId) {
            this.mViewModel = (BaseLoadMoreRefreshViewModel) pojo;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
