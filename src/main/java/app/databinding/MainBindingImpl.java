/*
 * Binds the main screen layout, which has no binding expressions. The constructor captures sixteen
 * views by layout id plus the root CoordinatorLayout and hands the sixteen to MainActivityBinding.
 * setVariable accepts the view model id without keeping the value, and no fields are observed.
 * executeBindings only clears the dirty bits, so rebinding never changes any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.selrovex.SelrovexViewModel;
import mtp.media.karaoke.R;

public class MainBindingImpl extends MainActivityBinding {

    /**
     * Layout ids mapped to slots 1 to 16 of the bindings array; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsingToolbar, 2);
        sViewsWithIds.put(R.id.actionIconLayout, 3);
        sViewsWithIds.put(R.id.btnDuet, 4);
        sViewsWithIds.put(R.id.iconDuet, 5);
        sViewsWithIds.put(R.id.btnWallet, 6);
        sViewsWithIds.put(R.id.iconWallet, 7);
        sViewsWithIds.put(R.id.btnTask, 8);
        sViewsWithIds.put(R.id.iconTask, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.layoutSearch, 11);
        sViewsWithIds.put(R.id.iconSearch, 12);
        sViewsWithIds.put(R.id.btnSearch, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.viewpager, 15);
        sViewsWithIds.put(R.id.statusView, 16);
    }
    public final CoordinatorLayout mboundView0;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The argument order must match the base-class constructor, because
        // several neighbouring parameters share a type and a swap would still compile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (mtp.media.karaoke.ui.widgets.BackgroundMessageView) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // The root is kept in this class rather than in the base class, and its tag is cleared
        // like the bound views in the other bindings.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full rebind, which executeBindings clears without touching any
                // view. mDirtyFlags starts with every bit set, and this call in the constructor
                // replaces that value with 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9: view model variable, accepted but not bound by this layout
        if (9 == variableId) {
            // Id 9 is accepted and reported as set, but the value is not kept. The cast still
            // throws ClassCastException for anything other than a SelrovexViewModel or null.
            SelrovexViewModel vm = (SelrovexViewModel) variable;
        }
        else {
            // Any id other than 9 is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the only work is clearing the flags, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
