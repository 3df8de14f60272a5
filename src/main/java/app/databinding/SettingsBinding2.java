/*
 * Binds a settings screen layout whose sixteen child views are looked up but not given any data
 * here. The public constructor resolves them into a seventeen-slot array by id. The private
 * constructor passes slots 1 to 16 to SimpleToolbarBinding and keeps slot 0 as the root. Binding
 * passes only reset the dirty flags, and a ProfileViewModel set under variable id 9 is accepted
 * but not stored.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.ui.ProfileViewModel;
import mtp.media.karaoke.R;

public class SettingsBinding2 extends SimpleToolbarBinding {
    /**
     * Slot numbers here must match the indexes the private constructor reads; for example aboutUs
     * in slot 15 is its first view argument.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.toolbarLine, 3);
        viewIds.put(R.id.editProfile, 4);
        viewIds.put(R.id.btnWallet, 5);
        viewIds.put(R.id.btnLevel, 6);
        viewIds.put(R.id.btnBlocks, 7);
        viewIds.put(R.id.clearCache, 8);
        viewIds.put(R.id.clear1, 9);
        viewIds.put(R.id.lblCapacity, 10);
        viewIds.put(R.id.btnPrivacy, 11);
        viewIds.put(R.id.btnTerms, 12);
        viewIds.put(R.id.btnSupport, 13);
        viewIds.put(R.id.checkVersion, 14);
        viewIds.put(R.id.aboutUs, 15);
        viewIds.put(R.id.btnLogout, 16);
    }

    public SettingsBinding2(DataBindingComponent component, View view) {
        // 17 slots cover the root at index 0 plus the 16 ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIds));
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 9 returns false without touching the binding.
        if (9 == variableId) {
            // the variable is only type-checked, this layout doesn't read it
            ProfileViewModel viewModel = (ProfileViewModel) variable;
            return true;
        }
        return false;
    }

    private SettingsBinding2(DataBindingComponent component, View view, Object[] views) {
        // Arguments follow the superclass's parameter order, not slot order, so the slots appear
        // shuffled; swapping two TextView slots would compile and mislabel the views. Slot 8
        // (clearCache) is cast to RelativeLayout, unlike the TextView buttons around it.
        super(component, view, 0, (TextView) views[15], (AppBarLayout) views[1], (TextView) views[7], (TextView) views[6], (TextView) views[16], (TextView) views[11], (TextView) views[13], (TextView) views[12], (TextView) views[5], (TextView) views[14], (TextView) views[9], (RelativeLayout) views[8], (TextView) views[4], (TextView) views[10], (Toolbar) views[2], (View) views[3]);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
