/*
 * Concrete binding for a list layout with an app bar, an animation view, a SwipeRefreshLayout and
 * a RecyclerView, built on RefreshListBindingBase. It binds no expressions. executeBindings only
 * clears the flags that invalidateAll sets, setVariable accepts variable id 9 without storing it,
 * and onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import app.explore.ExploreViewModel;
import mtp.media.karaoke.R;

public class RefreshListBinding5 extends RefreshListBindingBase {

    /**
     * Maps layout ids to slots 1 to 5. Slot 0 is the tagged root, which becomes contentLayout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    // dirty flags: 0x2 invalidate all
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.appBar, 1);
        viewIndexMap.put(R.id.eq, 2);
        viewIndexMap.put(R.id.toolbarLine, 3);
        viewIndexMap.put(R.id.refresh_layout, 4);
        viewIndexMap.put(R.id.recycler_view, 5);
    }

    public RefreshListBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private RefreshListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so nothing is ever registered for onFieldChange.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LinearLayout) bindings[0],
                (LottieAnimationView) bindings[2], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4],
                (View) bindings[3]);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            // the layout declares the variable but binds nothing from it
            ExploreViewModel viewModel = (ExploreViewModel) variable;
        } else {
            // Any other id returns false, so callers can tell the variable does not belong here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
