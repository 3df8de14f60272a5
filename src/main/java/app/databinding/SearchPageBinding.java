/*
 * Shows or hides the recent-search area of the search page according to
 * SearchViewModel.getKeywordsLoaded. Bit 1 marks a new view model and bit 2 a full invalidate.
 * executeBindings takes and clears these bits, reads the flag once, and sets the same visibility
 * on recentLayout and tagGroup. The flag comes from a plain getter, not an observable, so a later
 * change to it reaches the views only after setVariable or invalidateAll requests another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.gujun.android.taggroup.TagGroup;

import app.search.SearchViewModel;
import mtp.media.karaoke.R;

public class SearchPageBinding extends TagsBinding {
    /**
     * Twelve ids with no binding expressions, placed at slots 3 to 14 of the 15-slot array; slots
     * 0 to 2 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final RelativeLayout recentLayout;

    static {
        sViewsWithIds.put(R.id.searchContainer, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layoutSearchPage, 5);
        sViewsWithIds.put(R.id.headerRecent, 6);
        sViewsWithIds.put(R.id.btnTrashRecent, 7);
        sViewsWithIds.put(R.id.headerTrending, 8);
        sViewsWithIds.put(R.id.tagGroup, 9);
        sViewsWithIds.put(R.id.recyclerSuggest, 10);
        sViewsWithIds.put(R.id.toolbarLine, 11);
        sViewsWithIds.put(R.id.searchResultLayout, 12);
        sViewsWithIds.put(R.id.tabs, 13);
        sViewsWithIds.put(R.id.pages, 14);
    }

    public SearchPageBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, sViewsWithIds));
    }

    private SearchPageBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ImageButton) objects[7], (TextView) objects[6], (TextView) objects[8],
                (LinearLayout) objects[5], (ViewPager2) objects[14], (RecyclerView) objects[10],
                (CoordinatorLayout) objects[3], (LinearLayout) objects[12], (TabLayout) objects[13],
                (TagGroup) objects[9], (TagGroup) objects[2], (Toolbar) objects[4], (View) objects[11]);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        recentLayout = (RelativeLayout) objects[1];
        recentLayout.setTag(null);
        tagGroup.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.mViewModel;
        // Starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) only when keywords are not loaded.
        int recentVisibility = 0;
        long changed = dirty & 3L;
        if (changed != 0L) {
            boolean keywordsLoaded;
            if (viewModel != null) {
                // With no view model the flag is false, which hides both views.
                keywordsLoaded = viewModel.getKeywordsLoaded();
            } else {
                keywordsLoaded = false;
            }
            if (changed != 0L) {
                dirty |= keywordsLoaded ? 8L : 4L;
            }
            if (!keywordsLoaded) {
                recentVisibility = 8;
            }
        }
        if ((dirty & 3L) != 0L) {
            // Example: getKeywordsLoaded true leaves 0, so recentLayout and tagGroup both show;
            // false gives 8 and hides both together.
            recentLayout.setVisibility(recentVisibility);
            tagGroup.setVisibility(recentVisibility);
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
            // Assigning replaces the initial -1 with bit 2 alone, which still lies inside mask 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object pojo) {
        boolean variableSet;
        // Only id 9 is accepted; any other id returns false and changes nothing.
        if (9 == bindingId) {
            mViewModel = (SearchViewModel) pojo;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object newObject, int fieldId) {
        // No fields are observed (the constructor passes 0), so no source can report a change.
        return false;
    }
}
