/*
 * Binds a Recording to a preview card showing the owner's avatar, the duet partner's avatar, the
 * owner's full name and the play and like counts. setVariable stores the recording and raises bit
 * 1. executeBindings copies and clears the flags under the lock, reads the recording's user and
 * duet, and pushes every view when bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class RecordingPreviewBindingImpl extends RecordingPreviewBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 1 marks the recording, 2 a full rebind.
    public long dirtyFlags = -1;
    public final CardView rootCard;
    public final TextView fullNameText;
    public final TextView playCountText;
    public final TextView likeCountText;

    static {
        // rootView is the only id-mapped view, at slot 6 of the 7-slot array, and it is handed to
        // the base as its LinearLayout.
        viewIdMap.put(R.id.rootView, 6);
    }

    public RecordingPreviewBindingImpl(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 7, null, viewIdMap));
    }

    private RecordingPreviewBindingImpl(DataBindingComponent bc, View root, Object[] views) {
        // No local fields: nothing is observed, so onFieldChange always returns false.
        super(bc, root, 0, (AppCompatImageView) views[1], (AppCompatImageView) views[2], (LinearLayout) views[6]);
        avatarImage.setTag(null);
        playImage.setTag(null);
        rootCard = (CardView) views[0]; rootCard.setTag(null);
        fullNameText = (TextView) views[3]; fullNameText.setTag(null);
        playCountText = (TextView) views[4]; playCountText.setTag(null);
        likeCountText = (TextView) views[5]; likeCountText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags; String duetAvatar = null, fullName = null, likeCountStr = null, playCountStr = null, avatar = null;
        synchronized (this) { flags = dirtyFlags; dirtyFlags = 0; }
        Recording rec = recording;
        if ((flags & 3L) != 0) {
            User user = null; int likeCount = 0, playCount = 0; Duet duet = null;
            // With a null recording the counts stay 0 and user and duet stay null.
            if (rec != null) { user = rec.getUser(); likeCount = rec.getLikeCount(); duet = rec.getDuet(); playCount = rec.getPlayCount(); }
            if (user != null) { avatar = user.getAvatar(); fullName = user.getFullName(); }
            // A null recording still shows "0" for both counts, since the defaults are formatted
            // unconditionally.
            likeCountStr = Integer.toString(likeCount);
            playCountStr = Integer.toString(playCount);
            User duetUser = duet != null ? duet.getUser() : null;
            if (duetUser != null) duetAvatar = duetUser.getAvatar();
        }
        if ((flags & 3L) != 0) {
            // Passes the ic_avatar_default drawable, resolved through the view's own context, as
            // the third argument to loadImage.
            UiUtilsKt.loadImage(avatarImage, avatar, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_avatar_default), null, null, true, false, true, 0, false, null, null, null);
            // playImage is given the duet partner's avatar url, which is null when there is no
            // duet or no duet user.
            UiUtilsKt.loadImage(playImage, duetAvatar, AppCompatResources.getDrawable(playImage.getContext(), R.drawable.ic_avatar_default), null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(fullNameText, fullName);
            TextViewBindingAdapter.setText(playCountText, playCountStr);
            TextViewBindingAdapter.setText(likeCountText, likeCountStr);
        }
    }

    /**
     * Starts true because dirtyFlags begins at -1, and stays true until the first executeBindings
     * clears it.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 8 is the recording; other ids return false.
        if (8 == variableId) {
            this.recording = (Recording) value;
            synchronized (this) { dirtyFlags |= 1L; }
            notifyPropertyChanged(8);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
