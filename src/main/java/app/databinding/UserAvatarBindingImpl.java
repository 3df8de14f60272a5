/*
 * Binds a User's avatar into an image view inside a LinearLayout root. setVariable stores the user
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits and
 * reloads the image whenever either is set.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class UserAvatarBindingImpl extends BaseUserBinding  {

    // views
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public UserAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id table: slot 0 is the root and slot 1 the avatar view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);

        this.avatarView.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits; it alone already forces the image to
                // reload.
                mDirtyFlags = 2L;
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
        // Only variable id 8 is handled; other ids return false and change nothing.
        if (8 == variableId) {
            this.user = (User) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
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

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        long userFlags = dirtyFlags & 0x3L;
        // With no user the avatar is null, and loadImage is still called with that null.
        String avatar = userFlags != 0L && user != null ? user.getAvatar() : null;
        if (userFlags != 0L) {
            UiUtilsKt.loadImage(this.avatarView, avatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
    }
}
