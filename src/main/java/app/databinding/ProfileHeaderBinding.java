/*
 * Binds the profile header: from the ProfileViewModel set through setVariable it observes the user
 * LiveData and shows avatar, coin count, diamond count and full name. Three dirtyFlags bits feed
 * one pass: 1 when the observed user value changes, 2 when a view model is set, 4 on
 * invalidateAll. executeBindings reads and clears them under the lock, re-registers the LiveData
 * in observation slot 0 and rewrites all four views when any bit is set. onFieldChange only raises
 * bit 1; the ViewDataBinding base requests the rebind when it returns true.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;
import app.profile.ui.ProfileViewModel;
import app.cache.dao.UiUtilsKt;

public class ProfileHeaderBinding extends ProfileAppBarBinding {

    /**
     * Views found by id go to slots 5 to 11 of the mapped array; slots 0 to 4 hold the root, icon,
     * title, coins and diamonds views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appBar, 5);
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.toolbarLine, 7);
        viewIds.put(R.id.abcddddd, 8);
        viewIds.put(com.cgfay.media.R.id.container, 9);
        viewIds.put(R.id.recycler_view, 10);
        viewIds.put(R.id.progress_loading, 11);
    }

    public final LinearLayout rootLayout;
    public final TextView coinsView;
    public final TextView diamondsView;
    public long dirtyFlags = -1L;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 is the user LiveData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[8], (AppBarLayout) bindings[5], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[9], (ProgressBar) bindings[11], (RecyclerView) bindings[10], (Toolbar) bindings[6], (View) bindings[7], (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinsView = (TextView) bindings[3];
        this.coinsView.setTag(null);
        this.diamondsView = (TextView) bindings[4];
        this.diamondsView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel profileViewModel = this.mProfileViewModel;
        String avatar = null;
        // 7 covers all three bits, so a LiveData update, a new view model or invalidateAll each
        // trigger the pass.
        long changed = dirtyFlags & 7;
        String fullName;
        String coinsText;
        String diamondsText;
        if (changed != 0) {
            LiveData userLiveData;
            if (profileViewModel != null) {
                userLiveData = profileViewModel.getUser();
            } else {
                userLiveData = null;
            }
            int coins = 0;
            // Registering again on each pass follows a newly set view model; a null LiveData here
            // drops the old observation.
            updateLiveDataRegistration(0, userLiveData);
            User user = userLiveData != null ? (User) userLiveData.getValue() : null;
            int diamonds;
            if (user != null) {
                coins = user.getCoins();
                avatar = user.getAvatar();
                diamonds = user.getDiamonds();
                fullName = user.getFullName();
            } else {
                fullName = null;
                diamonds = 0;
            }
            // Example: a user with 120 coins and 5 diamonds shows "120" and "5"; without a user
            // both read "0" and the name is null.
            coinsText = Integer.toString(coins);
            diamondsText = Integer.toString(diamonds);
        } else {
            fullName = null;
            coinsText = null;
            diamondsText = null;
        }
        if (changed != 0) {
            // All four views are written together, so any one bit refreshes avatar, counts and
            // name.
            UiUtilsKt.loadImage(this.iconView, avatar, null, null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.coinsView, coinsText);
            TextViewBindingAdapter.setText(this.diamondsView, diamondsText);
            TextViewBindingAdapter.setText(this.titleView, fullName);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeProfileViewModelUser((MutableLiveData) object, fieldId);
    }

    private boolean onChangeProfileViewModelUser(MutableLiveData userLiveData, int fieldId) {
        // Only fieldId 0 counts; other ids return false and mark nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is taken; null is stored as is and yields the empty header on the
        // next pass.
        if (9 != variableId) {
            return false;
        }
        this.mProfileViewModel = (ProfileViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }
}
