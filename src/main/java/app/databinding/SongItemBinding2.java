/*
 * Binds a song list item. setVariable stores a Song and marks bit 0x1, and executeBindings copies
 * the song's name, artist, thumbnail and record count into the item views. The artist line is
 * shown, and the name given one line, only when the song reports that its artist is shown. No
 * LiveData or observable fields are tracked, so rebinds come only from setVariable or
 * invalidateAll (bit 0x2), and both bits share the single mask 0x3.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Song;

public class SongItemBinding2 extends SongItemBinding {

    /**
     * Only the two views without bindings are found by ID, at slots 5 and 6; slots 0 to 4 are the
     * directly bound views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_content, 5);
        sViewsWithIds.put(R.id.btnSing, 6);
    }

    public SongItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SongItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.secondaryInfoText.setTag(null);
        this.primaryInfoText.setTag(null);
        this.subtitleText.setTag(null);
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone falls within the mask 0x3, so a full invalidation rebinds every view
                // even when no song is set.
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
        // Only id 8 is accepted and cast to Song; other ids return false and leave the binding
        // unchanged.
        if (8 == variableId) {
            this.mSong = (Song) variable;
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
        java.lang.String songArtist = null;
        java.lang.String songName = null;
        java.lang.String songThumbnail = null;
        boolean songIsArtistShow = false;
        int songRecordCount = 0;
        int artistTextVisibility = 0;
        int durationTextMaxLines = 0;
        java.lang.String subtitleTextRecordingCount = null;
        Song song = this.mSong;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null song every value keeps its default: null texts and image, a count of
                // 0, and the artist hidden with a two-line name.
                if (song != null) {
                    songThumbnail = song.getThumbnail();
                    songIsArtistShow = song.isArtistShow();
                    songRecordCount = song.getRecordCount();
                    songName = song.getName();
                    songArtist = song.getArtist();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(songIsArtistShow) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // the name gets a second line when no artist is shown
                durationTextMaxLines = songIsArtistShow ? 1 : 2;
                // isArtistShow true makes secondaryInfoText VISIBLE; false sets it to GONE so it
                // takes no space.
                artistTextVisibility = songIsArtistShow ? View.VISIBLE : View.GONE;
                // The msg_recording_count string is read from subtitleText's resources and passed
                // to String.format with the count as its single argument, using the default
                // locale; a count of 12 is formatted as Integer 12.
                subtitleTextRecordingCount = java.lang.String.format(subtitleText.getResources().getString(R.string.msg_recording_count), Integer.valueOf(songRecordCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryInfoText, songArtist);
            this.secondaryInfoText.setVisibility(artistTextVisibility);
            this.primaryInfoText.setMaxLines(durationTextMaxLines);
            TextViewBindingAdapter.setText(this.primaryInfoText, songName);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextRecordingCount);
            // The thumbnail load passes 5 as the ninth argument, where the other bindings in this
            // package pass 0.
            UiUtilsKt.loadImage(this.iconView, songThumbnail, null, null, null, true, false, false, 5, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
