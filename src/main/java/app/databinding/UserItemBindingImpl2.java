/*
 * setVariable (id 8) stores the User and sets dirty bit 0x1, and invalidateAll sets 0x2. When
 * either bit falls in mask 0x3, executeBindings rebuilds every value from the user and writes all
 * six view properties together. No LiveData or observable field is registered, so changes made
 * inside an already set User show only after the user is set again or the binding is invalidated.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

/**
 * Binds a user row whose followButton view is a follow toggle. Its background, text and color all
 * follow followStatus, while mboundView2 and mboundView3 show the full name and the label.
 */
public class UserItemBindingImpl2 extends UserItemBinding4 {

    /**
     * All bits start set; the constructor's invalidateAll replaces this with 2, which passes the
     * 0x3 mask on the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public UserItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No view is found by id, so mapBindings fills all five slots from tags: 0 is the root
        // LinearLayout, 1 the avatar, 2 and 3 the texts, and 4 the followButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private UserItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // Once the views are held in fields, their tags are reset to null.
        this.avatar.setTag(null);
        this.followButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registering this binding on the root under the dataBinding key lets it be fetched from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // A null user passes the cast and is bound on the next pass as the not-followed state
            // with empty texts.
            this.mUser = (User) variable;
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
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVariable that runs during
            // the pass leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        java.lang.String userFullName = null;
        java.lang.String userAvatar = null;
        java.lang.String stringFollowingTxtFollow = null;
        java.lang.String userLabel = null;
        boolean userStatusFollowable = false;
        Drawable userStatusFollowableFollowBGDrawableBGButtonGrayBasicCornersButtonBasicCorners = null;
        int countUserStatusFollowableBlack40CountWhiteLight = 0;


        // With a null user every read is skipped and followStatus stays false, so the row shows
        // the not-followed button with null name, label and avatar.
        if ((dirtyFlags & 0x3L) != 0) {

            if (user != null) {
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.label
                userLabel = user.getLabel();
                // read user.followStatus
                userStatusFollowable = user.getFollowStatus();
                // read user.fullName
                userFullName = user.getFullName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userStatusFollowable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(userStatusFollowable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


                // read user.followStatus ? @drawable/bg_button_gray_basic_corners : @drawable/bg_button_basic_corners
                userStatusFollowableFollowBGDrawableBGButtonGrayBasicCornersButtonBasicCorners = userStatusFollowable ? AppCompatResources.getDrawable(this.followButton.getContext(), R.drawable.bg_button_gray_basic_corners) : AppCompatResources.getDrawable(this.followButton.getContext(), R.drawable.bg_button_basic_corners);


                // read user.followStatus ? @string/txt_following : @string/txt_follow
                stringFollowingTxtFollow = userStatusFollowable ? this.followButton.getResources().getString(R.string.txt_following) : this.followButton.getResources().getString(R.string.txt_follow);


                // read user.followStatus ? @color/black_40 : @color/white_light
                countUserStatusFollowableBlack40CountWhiteLight = userStatusFollowable ? getColorFromResource(this.followButton, R.color.black_40) : getColorFromResource(this.followButton, R.color.white_light);
        }
        // Followed: gray background, "following" text, black_40 color. Not followed: basic
        // background, "follow" text, white_light. Resources are resolved through the followButton view's
        // context.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar string is passed as read, null when there is no user; the remaining
            // loadImage arguments are fixed constants.
            UiUtilsKt.loadImage(this.avatar, userAvatar, null, null, null, true, false, true, 0, false, null, null, null);
            // Only the drawable matching followStatus was loaded above, because the ternary calls
            // AppCompatResources.getDrawable just once.
            this.followButton.setBackground(userStatusFollowableFollowBGDrawableBGButtonGrayBasicCornersButtonBasicCorners);
            TextViewBindingAdapter.setText(this.followButton, stringFollowingTxtFollow);
            this.followButton.setTextColor(countUserStatusFollowableBlack40CountWhiteLight);
            TextViewBindingAdapter.setText(this.mboundView2, userFullName);
            TextViewBindingAdapter.setText(this.mboundView3, userLabel);
        }
    }


    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
