/*
 * Binds a user profile screen to a ProfileViewModel. Its user LiveData fills the avatar, cover,
 * name, level, counts, bio and ID subtitle, and its isBusy LiveData picks the action icon and the
 * look of the main button. setVariable and the two LiveData handlers only set dirty bits and
 * request a rebind. executeBindings snapshots the bits, derives extra local bits from the values
 * it reads, and writes each group of views only when its bits are set. When busy, the button shows
 * follow or following from the user's follow status; otherwise it is an edit button.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.cgfay.media.R;

import app.profile.ui.ProfileViewModel;
import mtp.media.karaoke.data.model.User;

public class UserProfileBinding extends ProfileBinding {

    /**
     * Gives slot numbers 14 to 33 for views found by id rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 user changed, 0x2 isBusy changed, 0x4 view model set, 0x8 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView playCountText;
    public final android.widget.ImageView coverImage;

    static {
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(mtp.media.karaoke.R.id.profileAppBarLayout, 15);
        sViewsWithIds.put(mtp.media.karaoke.R.id.collapsingToolbar, 16);
        sViewsWithIds.put(mtp.media.karaoke.R.id.linearLayout8, 17);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnViewFollower, 18);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnViewFollowing, 19);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnViewGifts, 20);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnPlayCount, 21);
        sViewsWithIds.put(mtp.media.karaoke.R.id.actionIconLayout, 22);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnTask, 23);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnWallet, 24);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnViewImage, 25);
        sViewsWithIds.put(mtp.media.karaoke.R.id.profileToolbar, 26);
        sViewsWithIds.put(mtp.media.karaoke.R.id.toolbarLayout, 27);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnMore, 28);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnSetting, 29);
        sViewsWithIds.put(mtp.media.karaoke.R.id.eq, 30);
        sViewsWithIds.put(mtp.media.karaoke.R.id.toolbarLine, 31);
        sViewsWithIds.put(mtp.media.karaoke.R.id.tabs, 32);
        sViewsWithIds.put(mtp.media.karaoke.R.id.pages, 33);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count: 0 to 33 as listed, and 34 for the tagged cover image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData slots: user in 0 and isBusy in 1. The array
        // entries go to the ProfileBinding constructor by position, so their order here must match
        // that constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[33]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags from every view that takes a bound value, so the tags are not
        // mistaken for app data later.
        this.backButton.setTag(null);
        this.avatarImage.setTag(null);
        this.editButton.setTag(null);
        // coverImage and playCountText are declared in this class, so they are assigned from slots
        // 34 and 11 here rather than by the superclass.
        this.coverImage = (android.widget.ImageView) bindings[34];
        this.coverImage.setTag(null);
        this.fullNameText.setTag(null);
        this.birthdayText.setTag(null);
        this.playCountText = (android.widget.TextView) bindings[11];
        this.playCountText.setTag(null);
        this.bioText.setTag(null);
        this.fullNameLabel.setTag(null);
        this.birthdayLabel.setTag(null);
        this.genderLabel.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers this binding on the root under dataBinding, then invalidateAll schedules the
        // first full pass.
        root.setTag(mtp.media.karaoke.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x8 lies in 0xd, 0xe and 0xf, so the next pass refreshes the
                // user views, the action icon and the button.
                mDirtyFlags = 0x8L;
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
        // 9 is the id of the view model variable
        if (9 == variableId) {
            // Bit 0x4 is in both the user mask 0xd and the busy mask 0xe, so a new view model
            // re-registers both LiveData slots; any other id returns false.
            this.viewModel = (ProfileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 for the user, 1 for isBusy.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<mtp.media.karaoke.data.model.User>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<mtp.media.karaoke.data.model.User> ViewModelUser, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBusy, int fieldId) {
        // Same rule as the user handler, for slot 1 and bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock the setters use, so a change arriving
        // mid-pass sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProfileViewModel viewModel = this.viewModel;
        LiveData viewModelUser;
        User user;
        String bio;
        boolean hasUser;
        String levelString;
        boolean isBusy;
        Drawable actionDrawable;
        String fullName;
        String avatar;
        int followerCount;
        int playCount;
        int followingCount;
        int giftCount;
        int level;
        String cover;
        // Bits above 0x8 are never stored in mDirtyFlags. They are set only in this local copy to
        // record what was read, for example 0x80000 for a present user, and they steer the later
        // blocks.
        if ((dirtyFlags & 0xfL) != 0) {
            long userDirty = dirtyFlags & 0xdL;
            // 0xd means user, view model or full rebind, so a change to isBusy alone skips
            // re-reading the user here.
            if (userDirty != 0) {
                // read viewModel.user
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                } else {
                    viewModelUser = null;
                }
                updateLiveDataRegistration(0, viewModelUser);
                if (viewModelUser != null) {
                    user = (User) viewModelUser.getValue();
                } else {
                    user = null;
                }
                // A null user yields null strings and zero counts, so the views are cleared rather
                // than left showing the last user's data.
                if (user != null) {
                    bio = user.getBio();
                    fullName = user.getFullName();
                    avatar = user.getAvatar();
                    followerCount = user.getFollowerCount();
                    playCount = user.getPlayCount();
                    followingCount = user.getFollowingCount();
                    giftCount = user.getGiftCount();
                    level = user.getLevel();
                    cover = user.getCover();
                } else {
                    bio = null;
                    fullName = null;
                    avatar = null;
                    followerCount = 0;
                    playCount = 0;
                    followingCount = 0;
                    giftCount = 0;
                    level = 0;
                    cover = null;
                }
                // hasUser chooses between 0x80000, which later builds the "ID: " subtitle, and
                // 0x40000, which leads to an empty subtitle.
                hasUser = user != null;
                if (userDirty != 0) {
                    if (hasUser) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Example: level 5 becomes the text "5"; with no user it becomes "0".
                levelString = Integer.toString(level);
            } else {
                viewModelUser = null;
                user = null;
                levelString = null;
                bio = null;
                fullName = null;
                avatar = null;
                followerCount = 0;
                playCount = 0;
                followingCount = 0;
                giftCount = 0;
                level = 0;
                cover = null;
                hasUser = false;
            }
            // read viewModel.isBusy
            LiveData viewModelIsBusy;
            if (viewModel != null) {
                viewModelIsBusy = viewModel.isBusy();
            } else {
                viewModelIsBusy = null;
            }
            // Slot 1 is re-registered on every pass that enters this block, even when only the
            // user changed.
            updateLiveDataRegistration(1, viewModelIsBusy);
            // A null view model, LiveData or value counts as not busy.
            isBusy = ViewDataBinding.safeUnbox(viewModelIsBusy != null ? (Boolean) viewModelIsBusy.getValue() : null);
            if ((dirtyFlags & 0xfL) != 0) {
                if (isBusy) {
                    // Busy sets 0x80, 0x2000 and 0x20000, the bits that let the follow block below
                    // compute background, text and color. Not busy sets 0x40, 0x1000 and 0x10000,
                    // which that block ignores.
                    dirtyFlags |= 0x80L | 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x40L | 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= isBusy ? 0x8000L : 0x4000L;
            }
            // Busy shows the back-arrow icon on avatarImage and not busy shows the add-friend
            // icon. The drawable is looked up only when a 0xe bit is set.
            actionDrawable = (dirtyFlags & 0xeL) != 0
                    ? AppCompatResources.getDrawable(this.avatarImage.getContext(),
                    isBusy ? mtp.media.karaoke.R.drawable.ic_arrow_back_white_24dp
                    : mtp.media.karaoke.R.drawable.ic_add_friend) : null;
        } else {
            viewModelUser = null;
            user = null;
            isBusy = false;
            actionDrawable = null;
            levelString = null;
            hasUser = false;
            bio = null;
            fullName = null;
            avatar = null;
            cover = null;
            followerCount = 0;
            playCount = 0;
            followingCount = 0;
            giftCount = 0;
            level = 0;
        }
        int grayBackground = mtp.media.karaoke.R.drawable.bg_button_gray_basic_corners;
        Drawable followBackground;
        String followText;
        String idText;
        int followTextColor;
        // 0xa2080 combines the busy bits 0x80, 0x2000 and 0x20000 with the has-user bit 0x80000.
        // The user is read again here because a change to isBusy alone left it null above.
        if ((dirtyFlags & 0xa2080L) != 0) {
            if (viewModel != null) {
                viewModelUser = viewModel.getUser();
            }
            updateLiveDataRegistration(0, viewModelUser);
            if (viewModelUser != null) {
                user = (User) viewModelUser.getValue();
            }
            // 0x22080 holds only busy bits, so follow styling is computed only while busy; a null
            // user counts as not followed.
            if ((dirtyFlags & 0x22080L) != 0) {
                boolean followStatus;
                if (user != null) {
                    followStatus = user.getFollowStatus();
                } else {
                    followStatus = false;
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    dirtyFlags |= followStatus ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    dirtyFlags |= followStatus ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    dirtyFlags |= followStatus ? 0x800L : 0x400L;
                }
                // Not followed gives the basic-corner background; followed gives the gray one.
                followBackground = (dirtyFlags & 0x80L) != 0
                        ? AppCompatResources.getDrawable(this.editButton.getContext(),
                        !followStatus ? mtp.media.karaoke.R.drawable.bg_button_basic_corners : grayBackground) : null;
                // Followed gives black_60 text and the following label; not followed gives
                // white_light text and the follow label.
                if ((dirtyFlags & 0x20000L) != 0) {
                    followTextColor = ViewDataBinding.getColorFromResource(this.editButton,
                            followStatus ? mtp.media.karaoke.R.color.black_60 : mtp.media.karaoke.R.color.white_light);
                } else {
                    followTextColor = 0;
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    followText = this.editButton.getResources().getString(followStatus
                            ? mtp.media.karaoke.R.string.txt_following : mtp.media.karaoke.R.string.txt_follow);
                } else {
                    followText = null;
                }
            } else {
                followText = null;
                followBackground = null;
                followTextColor = 0;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // Example: a user whose getUid returns 42 gives "ID: 42".
                idText = "ID: " + (user != null ? user.getUid() : null);
            } else {
                idText = null;
            }
        } else {
            followText = null;
            followBackground = null;
            followTextColor = 0;
            idText = null;
        }
        // Runs on any of the four stored bits, so a user change also rewrites the button. When not
        // busy, the follow values are still null from above and are replaced with the edit label,
        // gray background and black_70 text; when busy they are kept.
        long buttonDirty = dirtyFlags & 0xfL;
        if (buttonDirty != 0) {
            // not busy: the button becomes the edit button
            if (!isBusy) {
                followBackground = AppCompatResources.getDrawable(this.editButton.getContext(), mtp.media.karaoke.R.drawable.bg_button_gray_basic_corners);
            }
            if (!isBusy) {
                followText = this.editButton.getResources().getString(mtp.media.karaoke.R.string.txt_edit);
            }
            if (!isBusy) {
                followTextColor = ViewDataBinding.getColorFromResource(this.editButton, mtp.media.karaoke.R.color.black_70);
            }
        } else {
            followText = null;
            followTextColor = 0;
            followBackground = null;
        }
        long userDirty = dirtyFlags & 0xdL;
        if (userDirty != 0) {
            // With no user the subtitle becomes an empty string; with a user it keeps the "ID: "
            // text built above, since hasUser can only be true when the user was read.
            if (!hasUser) {
                idText = "";
            }
        } else {
            idText = null;
        }
        if (userDirty != 0) {
            // Views are filled by position, not by their names. backButton gets the avatar with
            // ic_avatar_default passed along, birthdayText gets the level with a level background,
            // and fullNameLabel, birthdayLabel and genderLabel get the follower, following and
            // gift counts.
            UiUtilsKt.loadImage(this.backButton, avatar,
                    AppCompatResources.getDrawable(this.backButton.getContext(), mtp.media.karaoke.R.drawable.ic_avatar_default),
                    null, null, true, false, true, 0, false, null, null, null);
            UiUtilsKt.loadImage(this.coverImage, cover, null, null, null, false, false, false, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.fullNameText, fullName);
            UiUtilsKt.levelBackground(this.birthdayText, level);
            TextViewBindingAdapter.setText(this.birthdayText, levelString);
            // prettyFormat receives the raw counts, and zero is passed when there is no user.
            UiUtilsKt.prettyFormat(this.playCountText, playCount);
            TextViewBindingAdapter.setText(this.bioText, bio);
            UiUtilsKt.prettyFormat(this.fullNameLabel, followerCount);
            UiUtilsKt.prettyFormat(this.birthdayLabel, followingCount);
            UiUtilsKt.prettyFormat(this.genderLabel, giftCount);
            TextViewBindingAdapter.setText(this.titleText, fullName);
            TextViewBindingAdapter.setText(this.subtitleText, idText);
        }
        // Written only on view model, busy or full-rebind changes, the same cases in which
        // actionDrawable was looked up.
        if ((dirtyFlags & 0xeL) != 0) {
            this.avatarImage.setImageDrawable(actionDrawable);
        }
        if (buttonDirty != 0) {
            // Background, label and color are set together; a busy pass with a null user shows the
            // follow label on the basic background.
            this.editButton.setBackground(followBackground);
            TextViewBindingAdapter.setText(this.editButton, followText);
            this.editButton.setTextColor(followTextColor);
        }
    }
}
