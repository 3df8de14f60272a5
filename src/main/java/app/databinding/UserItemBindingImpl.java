/*
 * Binds one User to a list card: avatar, full name, level badge, label text, and a follow button
 * whose background, text and colour depend on the follow status. setVariable or invalidateAll set
 * dirty bits and request a rebind. executeBindings reads every user property and rewrites all five
 * bound views together whenever either bit is set. No fields are observed, so changes inside an
 * already-set User show only after setVariable or invalidateAll.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class UserItemBindingImpl extends UserItemBinding {

    /**
     * rootView has an id but no expressions; it fills slot 6 of the seven-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootView, 6);
    }
    // views
    public final CardView mboundView0;
    public final TextView mboundView4;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. Slot 0 is the CardView root, 1 the avatar, 2 the full name, 3
        // the level, 4 the label and 5 the follow button.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[6]
            , (AppCompatImageView) bindings[1]
            );
        this.followButton.setTag(null);
        this.fullNameView.setTag(null);
        this.levelView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.avatarImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so the first pass binds every view.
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
        // Only variable id 8 is stored; any other id returns false.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so bits from a concurrent setVariable
            // are not lost.
            mDirtyFlags = 0;
        }
        String userAvatar = null;
        int userLevel = 0;
        String userLabel = null;
        String userFullName = null;
        boolean userFollowStatus = false;
        int followButtonTextColor = 0;
        Drawable followButtonBackground = null;
        String followButtonText = null;
        String userLevelJavaLangObjectNull = null;
        User user = this.user;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null user leaves every value at its default: null avatar, name and label, and
                // level 0 shown as "0". Follow status stays false, which selects the not-following
                // styling.
                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.label
                    userLabel = user.getLabel();
                    // read user.level
                    userLevel = user.getLevel();
                    // read user.followStatus
                    userFollowStatus = user.getFollowStatus();
                    // read user.fullName
                    userFullName = user.getFullName();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(userFollowStatus) {
                            dirtyFlags |= 0x8L | 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L | 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(userFollowStatus) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read Integer.toString(user.level)
                userLevelJavaLangObjectNull = Integer.toString(userLevel);
                // Follow status picks each pair. Following gives the gray background,
                // txt_following and black_40 text; not following gives the basic background,
                // txt_follow and white_light. Resources are resolved from the follow button's
                // context on every pass.
                followButtonBackground = AppCompatResources.getDrawable(this.followButton.getContext(), userFollowStatus ? R.drawable.bg_button_gray_basic_corners : R.drawable.bg_button_basic_corners);
                followButtonText = this.followButton.getResources().getString(userFollowStatus ? R.string.txt_following : R.string.txt_follow);
                followButtonTextColor = ViewDataBinding.getColorFromResource(this.followButton, userFollowStatus ? R.color.black_40 : R.color.white_light);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.followButton.setBackground(followButtonBackground);
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setTextColor(followButtonTextColor);
            TextViewBindingAdapter.setText(this.fullNameView, userFullName);
            // The level drives both the badge background, through levelBackground, and its text as
            // a decimal string; level 12 becomes "12".
            UiUtilsKt.levelBackground(this.levelView, userLevel);
            TextViewBindingAdapter.setText(this.levelView, userLevelJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mboundView4, userLabel);
            // loadImage receives the avatar URL, which is null for a missing user; its other
            // arguments are fixed constants.
            UiUtilsKt.loadImage(this.avatarImage, userAvatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
