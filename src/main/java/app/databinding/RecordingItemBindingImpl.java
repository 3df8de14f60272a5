/*
 * Binds one recording list row to a single Recording variable. executeBindings takes and clears
 * the dirty bits; when the recording changed or everything was invalidated, it reads the recording
 * and its user. The type and format values then decide which labels show. Branch bits set along
 * the way pick whether the count text is built from the duet count or the play count. All views
 * are then written together under that same condition, so 0x1 from setVariable and 0x2 from
 * invalidateAll are the only triggers.
 */
package app.databinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class RecordingItemBindingImpl extends RecordingItemBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six views found by id fill slots 10 to 15 of the sixteen-slot array; slots 0 to 9 are
        // the root and the views whose lookup tags are cleared below.
        sViewsWithIds.put(R.id.viewAccount, 10);
        sViewsWithIds.put(R.id.avatarDuetLayout, 11);
        sViewsWithIds.put(R.id.layout_user_info, 12);
        sViewsWithIds.put(R.id.layout_recording_info, 13);
        sViewsWithIds.put(R.id.iconPlay, 14);
        sViewsWithIds.put(R.id.layout_recording, 15);
    }

    // views
    public final AppCompatImageView iconImage;

    public RecordingItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }
    private RecordingItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[10]
        );
        this.duetLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.postDateText.setTag(null);
        this.fullNameText.setTag(null);
        // The icon at slot 1 is held only by this class, not passed to the base constructor;
        // executeBindings loads the user's avatar into it.
        this.iconImage = (AppCompatImageView) bindings[1];
        this.iconImage.setTag(null);
        this.messageText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.formatLabel.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Bits are copied and reset in the lock, so a change made during the pass marks a new bit
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewDuetVISIBLEViewVISIBLEGONE = 0;
        int viewPlayCountVISIBLEViewVISIBLEGONE = 0;
        java.lang.String userAvatar = null;
        boolean typeIsDuet = false;
        java.lang.String postDate = null;
        java.lang.String recordingName = null;
        java.lang.String thumbnail = null;
        java.lang.String message = null;
        java.lang.String fullName = null;
        java.lang.String duetInviteCount = null;
        java.lang.String playCountAndPlayCount = null;
        Recording mRecording = this.recording;

        // 0x3 means the recording changed or everything was invalidated. With a null recording
        // every string stays null and format and type stay 0, so both labels end up GONE and the
        // play count is formatted with 0.
        if ((dirtyFlags & 0x3L) != 0) {
                User user = null;
                int format = 0;
                int type = 0;

                if (mRecording != null) {
                    user = mRecording.getUser();
                    thumbnail = mRecording.getThumbnail();
                    format = mRecording.getFormat();
                    postDate = mRecording.getPostDate();
                    recordingName = mRecording.getName();
                    type = mRecording.getType();
                    message = mRecording.getMessage();
                }

                // A recording with no user leaves the avatar and full name null.
                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.fullName
                    fullName = user.getFullName();
                }

                // Only the value 1 counts for format and for type; any other number takes the
                // false branch.
                boolean formatIsOne = format == 1;
                typeIsDuet = type == 1;
                // These lines record which side of each condition was taken. Format adds 0x80 or
                // 0x40; type adds 0x8 with 0x20 or 0x4 with 0x10, and 0x20 and 0x10 decide which
                // count string is built below.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (formatIsOne)
                        dirtyFlags |= 0x80L;
                    else 
                        dirtyFlags |= 0x40L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (typeIsDuet)
                        dirtyFlags |= 0x8L | 0x20L;
                    else 
                        dirtyFlags |= 0x4L | 0x10L;
                }

                // formatLabel is visible only for format 1 and duetLabel only for type 1; anything
                // else is GONE, not INVISIBLE, so it takes no space.
                if (formatIsOne)
                    viewPlayCountVISIBLEViewVISIBLEGONE =android.view.View.VISIBLE;
                else 
                    viewPlayCountVISIBLEViewVISIBLEGONE =android.view.View.GONE;
                if (typeIsDuet)
                    viewDuetVISIBLEViewVISIBLEGONE =android.view.View.VISIBLE;
                else 
                    viewDuetVISIBLEViewVISIBLEGONE =android.view.View.GONE;
        }

        // Reached only for a duet, since only that branch sets 0x20; a duet count of 4 formats
        // msg_recording_duet_invite_count with 4.
        if ((dirtyFlags & 0x20L) != 0) {
                int duetCount = mRecording != null ? mRecording.getDuetCount() : 0;
                duetInviteCount =String.format(this.countText.getResources().getString(R.string.msg_recording_duet_invite_count), Integer.valueOf(duetCount));
        }
        // Reached for every non-duet, including a null recording, which formats msg_play_count
        // with 0.
        if ((dirtyFlags & 0x10L) != 0) {
                int playCount = mRecording != null ? mRecording.getPlayCount() : 0;
                playCountAndPlayCount =String.format(this.countText.getResources().getString(R.string.msg_play_count), Integer.valueOf(playCount));
        }
        // duet recordings show the invite count instead of the play count
        if ((dirtyFlags & 0x3L) != 0) {
                // For a non-duet the play count string built above is kept unchanged.
                if (typeIsDuet) {
                    playCountAndPlayCount = duetInviteCount;
                }
        } else {
                // Without 0x3 no view is written, so this null never reaches the screen.
                playCountAndPlayCount = null;
        }

        // Every view is refreshed together, so any change to the recording rewrites the whole row.
        if ((dirtyFlags & 0x3L) != 0) {
                this.duetLabel.setVisibility(viewDuetVISIBLEViewVISIBLEGONE);
                TextViewBindingAdapter.setText(this.postDateText, postDate);
                TextViewBindingAdapter.setText(this.fullNameText, fullName);
                UiUtilsKt.loadImage(this.iconImage, userAvatar, null, null, null, true, false, true, 0, false, null, null, null);
                TextViewBindingAdapter.setText(this.messageText, message);
                TextViewBindingAdapter.setText(this.countText, playCountAndPlayCount);
                TextViewBindingAdapter.setText(this.nameText, recordingName);
                UiUtilsKt.loadImage(this.thumbnailImage, thumbnail, null, null, null, true, false, false, 10, false, RoundedCornersTransformation.CornerType.LEFT, null, null);
                this.formatLabel.setVisibility(viewPlayCountVISIBLEViewVISIBLEGONE);
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; the branch bits are worked out again from the
            // recording during the pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the only variable; the cast throws for anything that is not a Recording or null,
        // and other ids return false.
        if (8 == variableId) {
            this.recording = (Recording) variable;
            synchronized (this) {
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        0x1L: recording
        0x2L: invalidate all
        0x4L, 0x8L: type == 1 false / true
        0x10L: play count text
        0x20L: duet invite count text
        0x40L, 0x80L: format == 1 false / true
    */

}
