/*
 * Binding for a tab and pager layout with app bar, toolbar, title, tab strip and ViewPager2; it
 * binds no data, so executeBindings only clears dirtyFlags. invalidateAll sets bit 2 and requests
 * a rebind, which keeps hasPendingBindings true until that pass runs. setVariable accepts variable
 * id 9 and stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import mtp.media.karaoke.R;
import app.karaoke.recording.RecordingViewModel;

public class TabsPagerBinding extends ProfileTabsBinding {

    /**
     * The six views besides the root are found by id and sit in slots 1 to 6; the root
     * LinearLayout is slot 0.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.toolbarTitle, 3);
        viewIds.put(R.id.tabLayout, 4);
        viewIds.put(R.id.toolbarLine, 5);
        viewIds.put(R.id.viewpager, 6);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public TabsPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private TabsPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TabLayout) bindings[4], (Toolbar) bindings[2], (View) bindings[5], (TextView) bindings[3], (ViewPager2) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock matches the write in invalidateAll, so hasPendingBindings turns
        // false once this runs.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            // The variable is only type-checked; nothing in this layout is bound to it.
            RecordingViewModel recordingViewModel = (RecordingViewModel) variable;
            return true;
        } else {
            return false;
        }
    }
}
