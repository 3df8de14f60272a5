/*
 * Binds a layout holding an app bar, a tab strip, a Lottie animation view, a divider line and a
 * ViewPager2, but pushes no data into those views. The public constructor resolves the views into
 * a six-slot array. The private constructor hands slots 1 to 5 to TabbedBinding, keeps slot 0 as
 * the root, registers this binding on the root view and schedules a first pass. Every later
 * binding pass only clears the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.feed.FeedAdapter;
import mtp.media.karaoke.R;

public class EqualizerPagerBinding extends TabbedBinding {
    /**
     * Maps view ids to the array slots that mapBindings fills; the private constructor reads the
     * slots by these same numbers, so the two must change together.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        viewIndexes.put(R.id.app_bar, 1);
        viewIndexes.put(R.id.tabLayout, 2);
        viewIndexes.put(R.id.eq, 3);
        viewIndexes.put(R.id.toolbarLine, 4);
        viewIndexes.put(R.id.viewpager, 5);
    }

    public EqualizerPagerBinding(DataBindingComponent component, View view) {
        // Six slots: index 0 is the root, which is not in viewIndexes, and 1 to 5 come from the
        // ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIndexes));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 != variableId) {
            return false;
        }
        // the variable is only type-checked, this layout doesn't read it
        FeedAdapter adapter = (FeedAdapter) variable;
        return true;
    }

    private EqualizerPagerBinding(DataBindingComponent component, View view, Object[] views) {
        // The casts follow the slot table, e.g. slot 3 must hold a LottieAnimationView and slot 5
        // a ViewPager2, or a ClassCastException is thrown here.
        super(component, view, 0, (AppBarLayout) views[1], (LottieAnimationView) views[3], (TabLayout) views[2], (View) views[4], (ViewPager2) views[5]);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag((Object) null);
        // Storing the binding under the dataBinding tag lets it be looked up from the root view
        // later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
