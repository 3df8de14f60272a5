/*
 * Concrete binding for the main navigation layout. The public constructor asks
 * ViewDataBinding.mapBindings for three views: the root at slot 0, and the view pager and bottom
 * navigation found by id at slots 1 and 2. The private constructor then casts them into the base
 * class. No expression reads any variable, so executeBindings only clears the dirty flags, and
 * hasPendingBindings reports whether invalidateAll left a bit set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import j.a.attr.FeedViewModel;
import mtp.media.karaoke.R;

public class MainNavigationBindingImpl extends MainNavigationBinding {
    /**
     * Maps layout view ids to their slot in the array mapBindings returns; slot 0 is always the
     * root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewpager_main, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    public MainNavigationBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }
    private MainNavigationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed local fields: nothing is registered for change tracking, so onFieldChange
        // has nothing to act on and returns false.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (BottomNavigationView) bindings[2]
                , (ViewPager) bindings[1]
        );
        // The container is captured now, so its tag is cleared; mapBindings used the tag to find
        // it.
        this.containerLayout.setTag(null);

        // Stores the binding on the root view under R.id.dataBinding so it can be fetched from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; requestRebind schedules executeBindings, which resets
            // the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and only if it is a FeedViewModel or null, because the
        // cast throws ClassCastException for anything else; every other id returns false.
        if (9 == variableId) {
            // the layout binds nothing to the view model, only its type is checked
            FeedViewModel viewModel = (FeedViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
