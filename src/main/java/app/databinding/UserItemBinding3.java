/*
 * Binds a user card: the User set through setVariable fills the name and label text views and
 * loads the avatar into badgeView. setVariable marks bit 1 and invalidateAll bit 2;
 * executeBindings clears dirtyFlags under the lock and rewrites all three views when either bit is
 * set. No LiveData is observed, so a change inside the same User object shows only after the
 * variable is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;
import app.cache.dao.UiUtilsKt;

public class UserItemBinding3 extends UserItemBinding2 {

    /**
     * The container and checked icon are found by id, in slots 4 and 5; slots 0 to 3 hold the
     * card, badgeView, name and label.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rootView, 4);
        viewIds.put(R.id.iconChecked, 5);
    }

    public final CardView cardView;
    public final TextView labelView;
    public long dirtyFlags = -1L;

    public UserItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private UserItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[4], (AppCompatImageView) bindings[1]);
        this.nameView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.badgeView.setTag(null);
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
        User user = this.mUser;
        String label = null;
        String avatar = null;
        String fullName = null;
        // Example: setting a User makes dirtyFlags 1, and 1 & 3 = 1 triggers the rewrite; bit 2
        // from invalidateAll does the same.
        long changed = dirtyFlags & 3;
        // With no User all three values stay null, clearing both texts and passing a null source
        // to loadImage.
        if (!(changed == 0 || user == null)) {
            avatar = user.getAvatar();
            fullName = user.getFullName();
            label = user.getLabel();
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.nameView, fullName);
            TextViewBindingAdapter.setText(this.labelView, label);
            UiUtilsKt.loadImage(this.badgeView, avatar, null, null, null, true, false, true, 0, false, null, null, null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; null is stored and clears the card on the next pass.
        if (8 != variableId) {
            return false;
        }
        this.mUser = (User) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }
}
