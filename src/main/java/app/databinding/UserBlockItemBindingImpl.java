/*
 * Binds a blocked-user list item to a User value. setVariable stores the user and sets bit 0x1,
 * and invalidateAll sets bit 0x2. On either bit, executeBindings writes the full name, an "ID: "
 * line built from the uid and the avatar image. No fields are observed, so changes inside a User
 * that is already set do not show until the variable is set again or the binding is invalidated.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class UserBlockItemBindingImpl extends UserBlockItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the unblock button is located by layout id, into slot 4; it has no binding
        // expression, and its tag is the only one not cleared.
        sViewsWithIds.put(R.id.btnUnblock, 4);
    }
    /**
     * The root card view is in slot 0, and mboundView3 in slot 3 shows the ID text.
     */
    public final CardView mboundView0;
    public final TextView mboundView3;

    public UserBlockItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private UserBlockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.nameText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.avatarImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with bit 0x1 it forms the 0x3 mask checked
                // in executeBindings. It also replaces the all-ones initial value of mDirtyFlags
                // when called from the constructor.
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
        // 8: user variable
        if (8 == variableId) {
            // A null user is accepted, and the next bind then clears the name and passes a null
            // avatar URL.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User currentUser = this.user;
        // Starts as null because the null-user branch does not assign it, which leaves the name
        // cleared.
        java.lang.String currentUserFullName = null;
        java.lang.String currentUserAvatar;
        java.lang.String userUidJavaLangStringId;
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String currentUserUid;
                if (currentUser != null) {
                    // read currentUser.avatar
                    currentUserAvatar = currentUser.getAvatar();
                    // read currentUser.fullName
                    currentUserFullName = currentUser.getFullName();
                    // read currentUser.uid
                    currentUserUid = currentUser.getUid();
                } else {
                    currentUserAvatar = null;
                    currentUserUid = null;
                }

                // read ("ID: ") + (currentUser.uid)
                userUidJavaLangStringId = ("ID: ") + (currentUserUid);
        } else {
            userUidJavaLangStringId = null;
            currentUserAvatar = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, currentUserFullName);
            // String concatenation turns a null uid into the text "ID: null", while a uid of "42"
            // gives "ID: 42".
            TextViewBindingAdapter.setText(this.mboundView3, userUidJavaLangStringId);
            // The third argument is null here, where the other bindings in this package pass a
            // drawable; the avatar URL is null for a null user.
            UiUtilsKt.loadImage(this.avatarImage, currentUserAvatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
