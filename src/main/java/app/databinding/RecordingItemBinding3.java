/*
 * Binds one Recording to a list row. setVariable stores the recording and raises bit 1;
 * executeBindings reads the recording with its user and duet, derives count strings, a duet flag
 * and a status flag, then loads images, sets texts, widens the type badge and toggles
 * visibilities. Nothing is observed, so a changed recording shows up only after it is set again or
 * invalidateAll runs.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import app.cache.dao.UiUtilsKt;

public class RecordingItemBinding3 extends RecordingItemBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // actionCount is the only view found by id, at slot 11 of the 12-slot array.
        viewIdMap.put(R.id.actionCount, 11);
    }

    public final RelativeLayout rootLayout;
    public final RelativeLayout typeLayout;
    public final AppCompatImageView thumbnailImage;
    public final TextView fullNameText;
    public final TextView playCountText;
    public final TextView likeCountText;

    // Bit 1 marks the recording, 2 a full rebind.
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 8 is the recording; any other id is rejected with false.
        if (8 == variableId) {
            this.mRecording = (Recording) value;
            synchronized (this) { dirtyFlags |= 1L; }
            notifyPropertyChanged(8);
            requestRebind();
            return true;
        }
        return false;
    }

    public RecordingItemBinding3(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 12, null, viewIdMap));
    }

    private RecordingItemBinding3(DataBindingComponent bc, View root, Object[] views) {
        // Zero local fields means no observables are registered, which is why onFieldChange below
        // never reports a change.
        super(bc, root, 0, (LinearLayout) views[11], (AppCompatImageView) views[4], (AppCompatImageView) views[3], (TextView) views[10], (TextView) views[7], (TextView) views[6]);

        avatarImage.setTag(null);
        duetAvatarImage.setTag(null);
        rootLayout = (RelativeLayout) views[0]; rootLayout.setTag(null);
        thumbnailImage = (AppCompatImageView) views[1]; thumbnailImage.setTag(null);
        typeLayout = (RelativeLayout) views[2]; typeLayout.setTag(null);
        fullNameText = (TextView) views[5]; fullNameText.setTag(null);
        playCountText = (TextView) views[8]; playCountText.setTag(null);
        likeCountText = (TextView) views[9]; likeCountText.setTag(null);
        nameText.setTag(null); duetLabelText.setTag(null); statusText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }

    /**
     * Bit 2 is the full-rebind bit; either bit passes the 3L mask in executeBindings.
     */
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags; String playCountStr = null, likeCountStr = null, thumbnail = null, name = null; int duetVis = 0, statusVis = 0; float typeDim = 0f; String avatar = null, fullName = null, duetAvatar = null;
        synchronized (this) { flags = dirtyFlags; dirtyFlags = 0; }
        Recording rec = mRecording;
        if ((flags & 3L) != 0) {
            User user = null; int playCount = 0, likeCount = 0, format = 0, type = 0; Duet duet = null; boolean isStatusShown = false, isDuet = false;
            // With a null recording every value keeps its default: counts 0, format and type 0,
            // and strings, user and duet null.
            if (rec != null) { user = rec.getUser(); thumbnail = rec.getThumbnail(); playCount = rec.getPlayCount(); format = rec.getFormat(); name = rec.getName(); type = rec.getType(); likeCount = rec.getLikeCount(); duet = rec.getDuet(); }
            if (user != null) { avatar = user.getAvatar(); fullName = user.getFullName(); }
            // Counts are shown as plain decimal text with no grouping; for example, 1500 plays
            // becomes "1500".
            playCountStr = Integer.toString(playCount);
            // Format 1 shows the status label and type 2 marks a duet; any other value hides the
            // status and treats the row as solo.
            isStatusShown = format == 1; isDuet = type == 2; likeCountStr = Integer.toString(likeCount);
            if ((flags & 3L) != 0) flags |= isStatusShown ? 128L : 64L;
            if ((flags & 3L) != 0) flags |= isDuet ? 8L : 4L;
            if ((flags & 3L) != 0) flags |= isDuet ? 32L : 16L;
            // Worked case: type 2 gives the dp_40 badge width and duetVis 0 (VISIBLE), while type
            // 1 gives dp_26 and 8 (GONE).
            typeDim = typeLayout.getResources().getDimension(isDuet ? R.dimen.dp_40 : R.dimen.dp_26); duetVis = isDuet ? 0 : 8;
            // A recording without a duet, or a duet without a user, leaves duetAvatar null, and
            // that null is still passed to loadImage.
            User duetUser = duet != null ? duet.getUser() : null;
            if (duetUser != null) duetAvatar = duetUser.getAvatar();
            statusVis = isStatusShown ? 0 : 8;
        }
        if ((flags & 3L) != 0) {
            // All values are applied at once. The badge width is getDimension's pixel value
            // truncated to int, and the duet avatar and duet label share one visibility.
            UiUtilsKt.loadImage(avatarImage, avatar, null, null, null, true, false, true, 0, false, null, null, null); duetAvatarImage.setVisibility(duetVis); UiUtilsKt.loadImage(duetAvatarImage, duetAvatar, null, null, null, true, false, true, 0, false, null, null, null); UiUtilsKt.loadImage(thumbnailImage, thumbnail, null, null, null, true, false, false, 10, false, null, null, null); ViewGroup.LayoutParams lp = typeLayout.getLayoutParams(); lp.width = (int) typeDim; typeLayout.setLayoutParams(lp); TextViewBindingAdapter.setText(fullNameText, fullName); TextViewBindingAdapter.setText(playCountText, playCountStr); TextViewBindingAdapter.setText(likeCountText, likeCountStr); TextViewBindingAdapter.setText(nameText, name); duetLabelText.setVisibility(duetVis); statusText.setVisibility(statusVis);
        }
    }
}
