/*
 * Binds a tabbed screen layout. The public constructor asks mapBindings for seven views: the root
 * LinearLayout at slot 0 and the app bar, toolbar, toolbar title, tab layout, toolbar line and
 * ViewPager2 found by id at slots 1 to 6. The private constructor hands the six found views to
 * TabPagerBindingBase and keeps the root itself. Nothing in the layout reads a variable, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.wallet.billing.WalletViewModel;
import mtp.media.karaoke.R;

public class TabsBinding extends TabPagerBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the bindings indices cast in the private constructor; for
        // example the tab layout at slot 4 is read as bindings[4].
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.toolbarLine, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    // views
    public final LinearLayout rootView;

    public TabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    private TabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a registered change to handle and
        // returns false.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (TabLayout) bindings[4]
                , (Toolbar) bindings[2]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (ViewPager2) bindings[6]
        );
        this.rootView = (LinearLayout) bindings[0];
        // The root is captured now, so the tag mapBindings used to locate it is cleared.
        this.rootView.setTag(null);

        // Stores the binding on the root view under R.id.dataBinding so it can be fetched from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // With no bound expressions, a pass only resets the flags, which makes hasPendingBindings
        // false until the next invalidateAll.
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
            // Sets only the invalidate-all bit, and requestRebind schedules the pass that clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 must be a WalletViewModel or null, or the cast throws ClassCastException; every
        // other id returns false.
        if (9 == variableId) {
            // the layout binds nothing to the view model, only its type is checked
            WalletViewModel viewModel = (WalletViewModel) variable;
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
