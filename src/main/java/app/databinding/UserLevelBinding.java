/*
 * Shows a user's level progress from ProfileViewModel.getUser: current and next level labels,
 * experience numbers, a hint on the experience the next level needs, the avatar, and a percentage
 * progress bar. The user LiveData is registered as observed field 0, so its changes reach
 * onFieldChange and set bit 1. setVariable sets bit 2 for a new view model, and invalidateAll sets
 * bit 4. executeBindings takes a snapshot of the bits, derives every value from the current User,
 * and writes all views together when any of the three bits is set.
 */
package app.databinding;

import app.util.StringHelper;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.ui.ProfileViewModel;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class UserLevelBinding extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView avatarImage;
    public final TextView levelText;
    public final TextView nextLevelHintText;
    public final TextView expsText;
    public final TextView nextLevelExpsText;

    static {
        // Four ids with no binding expressions at slots 9 to 12; slots 0 to 8 are the views bound
        // below.
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.linearLayout6, 12);
    }

    public UserLevelBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds));
    }

    private UserLevelBinding(DataBindingComponent component, View root, Object[] objects) {
        // 1 is the number of observed local fields, the single user LiveData.
        super(component, root, 1, (AppBarLayout) objects[10], (TextView) objects[6], (ImageView) objects[9],
                (LinearLayout) objects[12], (ProgressBar) objects[5], (TextView) objects[4], (Toolbar) objects[11]);
        title.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        avatarImage = (AppCompatImageView) objects[1];
        avatarImage.setTag(null);
        levelText = (TextView) objects[2];
        levelText.setTag(null);
        nextLevelHintText = (TextView) objects[3];
        nextLevelHintText.setTag(null);
        expsText = (TextView) objects[7];
        expsText.setTag(null);
        nextLevelExpsText = (TextView) objects[8];
        nextLevelExpsText.setTag(null);
        progressBar.setTag(null);
        actionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ProfileViewModel viewModel = this.mViewModel;
        String avatar = null;
        User user = null;
        int progress = 0;
        long changed = 7L & dirty;
        int nextLevelExps;
        int exps;
        int hasNextLevel;
        String nextLevelExpsString;
        String levelLabel;
        String nextLevelLabel;
        String nextLevelHint;
        String expsString;
        if (changed != 0L) {
            LiveData userLiveData;
            if (viewModel != null) {
                userLiveData = viewModel.getUser();
            } else {
                userLiveData = null;
            }
            // Registering under id 0 makes each new User value call onFieldChange with sourceId 0;
            // a null LiveData clears the previous observer.
            updateLiveDataRegistration(0, userLiveData);
            if (userLiveData != null) {
                user = (User) userLiveData.getValue();
            } else {
                user = null;
            }
            int level;
            if (user != null) {
                avatar = user.getAvatar();
                nextLevelExps = user.getNextLevelExps();
                level = user.getLevel();
                exps = user.getExps();
            } else {
                // With no user every number is 0, so the strings read "0", hasNextLevel is 0 and
                // the bar stays at 0.
                nextLevelExps = 0;
                level = 0;
                exps = 0;
            }
            // A positive nextLevelExps means another level exists; 0 or less leaves the bar at 0
            // and skips the percentage division.
            if (nextLevelExps > 0) {
                hasNextLevel = 1;
            } else {
                hasNextLevel = 0;
            }
            nextLevelExpsString = Integer.toString(nextLevelExps);
            levelLabel = StringHelper.concat("Lv.", level);
            // level is incremented after levelLabel is built, so nextLevelLabel and the hint use
            // the next level while levelLabel keeps the current one.
            level++;
            expsString = Integer.toString(exps);
            // Example: exps 150 and nextLevelExps 300 leave 150 to earn, which the hint formats
            // together with level + 1.
            int expToNextLevel = nextLevelExps - exps;
            if (changed != 0L) {
                if (hasNextLevel != 0) {
                    // Bit 0x10 enters only the local snapshot and gates the percentage below; once
                    // the constructor's invalidateAll has run, dirtyFlags holds only bits 1, 2 and
                    // 4.
                    dirty |= 0x10L;
                } else {
                    dirty |= 8L;
                }
            }
            nextLevelLabel = StringHelper.concat("Lv.", level);
            nextLevelHint = String.format(nextLevelHintText.getResources().getString(R.string.msg_how_to_next_level),
                    Integer.valueOf(expToNextLevel), Integer.valueOf(level));
        } else {
            nextLevelExps = 0;
            exps = 0;
            hasNextLevel = 0;
            expsString = null;
            nextLevelHint = null;
            nextLevelLabel = null;
            nextLevelExpsString = null;
            levelLabel = null;
            avatar = null;
        }
        // Percentage of the way from the current level to the next one
        int levelPercent;
        if ((0x10L & dirty) != 0L) {
            int currentLevelExps;
            if (user != null) {
                currentLevelExps = user.getCurrentLevelExps();
            } else {
                currentLevelExps = 0;
            }
            // Integer arithmetic truncates. Example: currentLevelExps 100, exps 150 and
            // nextLevelExps 300 give (50 * 100) / 200 = 25.
            levelPercent = (exps - currentLevelExps) * 100 / (nextLevelExps - currentLevelExps);
        } else {
            levelPercent = 0;
        }
        long bound = dirty & 7L;
        // progress stays 0 when there is no next level, whatever levelPercent holds.
        if (bound != 0L && hasNextLevel != 0) {
            progress = levelPercent;
        }
        if (bound != 0L) {
            // title receives the next level's label, not the current one.
            TextViewBindingAdapter.setText(title, nextLevelLabel);
            ImageView avatarView = this.avatarImage;
            // The default avatar drawable is passed along with the user's avatar string, which is
            // null when there is no user.
            UiUtilsKt.loadImage(avatarView, avatar,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_avatar_default), null, null,
                    true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(levelText, levelLabel);
            TextViewBindingAdapter.setText(nextLevelHintText, nextLevelHint);
            TextViewBindingAdapter.setText(expsText, expsString);
            TextViewBindingAdapter.setText(nextLevelExpsText, nextLevelExpsString);
            progressBar.setProgress(progress);
            // levelLabel is shown in both levelText and actionText.
            TextViewBindingAdapter.setText(actionText, levelLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the initial -1, so only the full-invalidate bit is pending.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object newObject, int fieldId) {
        boolean flag = false;
        // Only source id 0, the user LiveData, exists; fieldId 0 sets bit 1 and anything else
        // returns false.
        if (sourceId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean setVariable(int bindingId, Object pojo) {
        boolean variableSet;
        // Id 9 sets bit 2, which lies inside mask 7, so the next pass registers the new view
        // model's user LiveData.
        if (9 == bindingId) {
            mViewModel = (ProfileViewModel) pojo;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
