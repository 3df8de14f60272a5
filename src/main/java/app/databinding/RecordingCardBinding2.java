/*
 * Binds one Recording to a card that shows the owner's avatar and name, a duet partner's avatar, a
 * collaboration line, play and like counts and a format label. setVariable stores the recording,
 * sets bit 1 and asks for a rebind, while invalidateAll sets bit 2. executeBindings then snapshots
 * and clears the flags under the lock; if either bit was set, it recomputes every value and writes
 * it to the views. Slots 0 to 7 of the nine-slot view array are filled without an id entry, and
 * slot 8 comes from the rootView id.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class RecordingCardBinding2 extends RecordingItemBinding4 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final CardView cardView;
    public final TextView collabText;
    public final TextView likeCountText;
    public final TextView nameText;
    public final TextView playCountText;

    static {
        // Only rootView is located by id; it sits in slot 8, which the private constructor passes
        // to the base as rootView.
        viewIndexes.put(R.id.rootView, 8);
    }

    public RecordingCardBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIndexes));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a setVariable arriving during
            // the view updates marks a new pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Recording recording = this.recording;
        // Bit 1 means a new recording was set and bit 2 means invalidateAll; either one triggers a
        // full recompute.
        long changed = dirty & 3;
        String playCountString;
        int formatVisibility;
        String likeCountString;
        String name;
        String avatar;
        String collabString;
        String duetAvatar;
        if (changed != 0) {
            User user;
            int playCount;
            int format;
            int likeCount;
            Duet duet;
            // A null recording binds as counts of 0 with null texts and avatars, so the card shows
            // "0" plays and "0" likes.
            if (recording != null) {
                user = recording.getUser();
                playCount = recording.getPlayCount();
                format = recording.getFormat();
                name = recording.getName();
                likeCount = recording.getLikeCount();
                duet = recording.getDuet();
            } else {
                playCount = 0;
                format = 0;
                likeCount = 0;
                duet = null;
                user = null;
                name = null;
            }
            String fullName;
            if (user != null) {
                avatar = user.getAvatar();
                fullName = user.getFullName();
            } else {
                fullName = null;
                avatar = null;
            }
            playCountString = Integer.toString(playCount);
            boolean showFormatLabel = format == 1;
            likeCountString = Integer.toString(likeCount);
            if (changed != 0) {
                dirty |= showFormatLabel ? 8 : 4;
            }
            User duetUser;
            if (duet != null) {
                duetUser = duet.getUser();
            } else {
                duetUser = null;
            }
            // The line reads owner name, then " ft ", then the duet partner's name, e.g. "Ann ft
            // Bo".
            String collabPrefix = fullName + " ft ";
            // 0 and 8 are View.VISIBLE and View.GONE, so any format other than 1, including 0 for
            // a null recording, removes the label from the layout instead of leaving a gap.
            formatVisibility = showFormatLabel ? 0 : 8;
            String duetFullName;
            if (duetUser != null) {
                duetAvatar = duetUser.getAvatar();
                duetFullName = duetUser.getFullName();
            } else {
                duetFullName = null;
                duetAvatar = null;
            }
            collabString = collabPrefix + duetFullName;
        } else {
            duetAvatar = null;
            name = null;
            playCountString = null;
            likeCountString = null;
            avatar = null;
            formatVisibility = 0;
            collabString = null;
        }
        // Views are only touched when bit 1 or 2 was set; otherwise the nulls chosen above never
        // reach them.
        if ((dirty & 3) != 0) {
            ImageView imageView = this.avatarView;
            // Both avatar loads pass the default avatar drawable alongside the url, each resolved
            // from its own view's context.
            UiUtilsKt.loadImage(imageView, avatar, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_avatar_default), null, null, true, false, true, 0, false, null, null, null);
            ImageView imageView2 = this.duetAvatarView;
            UiUtilsKt.loadImage(imageView2, duetAvatar, AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.ic_avatar_default), null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.collabText, collabString);
            TextViewBindingAdapter.setText(this.playCountText, playCountString);
            TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
            this.formatLabel.setVisibility(formatVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 != variableId) {
            return false;
        }
        // The cast throws ClassCastException for a non-Recording object but accepts null, which
        // then binds as the empty card described above.
        this.recording = (Recording) variable;
        synchronized (this) {
            // The bit is OR-ed in, so a pending invalidateAll bit is kept.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, which does no harm because executeBindings
            // treats bits 1 and 2 alike.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private RecordingCardBinding2(DataBindingComponent component, View view, Object[] views) {
        // Slot 2 becomes avatarView and slot 1 duetAvatarView, the reverse of their parameter
        // order, so the slot numbers and not the argument order decide which image view is which.
        super(component, view, 0, (AppCompatImageView) views[2], (AppCompatImageView) views[1], (LinearLayout) views[8], (TextView) views[7]);
        this.avatarView.setTag((Object) null);
        this.duetAvatarView.setTag((Object) null);
        this.cardView = (CardView) views[0];
        this.cardView.setTag((Object) null);
        this.nameText = (TextView) views[3];
        this.nameText.setTag((Object) null);
        this.collabText = (TextView) views[4];
        this.collabText.setTag((Object) null);
        this.playCountText = (TextView) views[5];
        this.playCountText.setTag((Object) null);
        this.likeCountText = (TextView) views[6];
        this.likeCountText.setTag((Object) null);
        this.formatLabel.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
