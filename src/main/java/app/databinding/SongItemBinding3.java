/*
 * Binds one song row to a RecordingEntity. setVariable stores the entity and marks bit 0x1, and
 * invalidateAll marks 0x2. Either bit makes executeBindings read the name, thumbnail, update time
 * and duration, then fill the title, cover image, relative-time subtitle and formatted duration.
 * No LiveData is observed, so later edits to the entity's fields appear only after another
 * setVariable or invalidateAll.
 */
package app.databinding;

import app.util.StringHelper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cache.dao.UiUtilsKt;
import app.cache.entity.RecordingEntity;
import mtp.media.karaoke.R;

public class SongItemBinding3 extends SongItemBindingBase {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView subtitleText;

    // dirty flags: 0x1 song, 0x2 invalidate all
    public long dirtyFlags = -1L;

    static {
        // Slots 5 to 7 are found by id; slots 0 to 4 are the tagged views cleared in the
        // constructor.
        viewIndexMap.put(R.id.rootView, 5);
        viewIndexMap.put(R.id.song_content, 6);
        viewIndexMap.put(R.id.btnMore, 7);
    }

    public SongItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private SongItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the entity is a plain object, not observed, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (RelativeLayout) bindings[5],
                (LinearLayout) bindings[6], (TextView) bindings[2], (AppCompatImageView) bindings[1]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.durationText = (TextView) bindings[3];
        this.durationText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int songDurationVal = 0;
        String songUpdatedAtVal = null;
        String songThumbnailVal = null;
        String songNameVal = null;
        Integer songDuration = null;


        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordingEntity song = this.song;
        // 3 = 0x1 | 0x2. Example: after setVariable the flags are 0x1, and 1 & 3 = 1, so every
        // text and the image are rebound.
        if ((dirtyFlagsLocal & 3L) != 0) {
            if (song != null) {
                // read song.name
                songNameVal = song.getName();
                // read song.thumbnail
                songThumbnailVal = song.getThumbnail();
                // read song.updatedAt
                songUpdatedAtVal = song.getUpdatedAt();
                // read song.duration
                songDuration = song.getDuration();
            }

            // A null song or null duration unboxes to 0, so formatDuration receives 0.
            songDurationVal = safeUnbox(songDuration);
        }
        if ((dirtyFlagsLocal & 3L) != 0) {
            this.durationText.setText(StringHelper.formatDuration(songDurationVal));
            // With no update time the subtitle is set to null explicitly, so a reused row does not
            // keep an earlier song's text.
            if (songUpdatedAtVal != null) UiUtilsKt.timeAgo(this.subtitleText, songUpdatedAtVal);
            else this.subtitleText.setText(null);
            TextViewBindingAdapter.setText(this.titleText, songNameVal);
            UiUtilsKt.loadImage(this.coverImage, songThumbnailVal, null, null, null, true, false, false, 5, false,
                    null, null, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is handled. The value is cast unchecked, and notifyPropertyChanged(8)
        // tells listeners of this binding that the song changed.
        if (8 == variableId) {
            this.song = (RecordingEntity) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
