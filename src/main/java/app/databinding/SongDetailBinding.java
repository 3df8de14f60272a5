/*
 * Shows the selected song of a song-detail view model in a collapsing header: images from its
 * thumbnail, the artist and name texts, and a formatted recording count. setVariable and
 * invalidateAll mark bits and call requestRebind. executeBindings then clears the flags under the
 * lock, observes the selected-song LiveData in slot 0 and rewrites all six bound views together
 * whenever any bit is set. A new song value reaches onFieldChange, which sets bit 0x1 so that the
 * next pass redraws.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.songdetail.SongDetailViewModel;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Song;

public class SongDetailBinding extends TabbedPagerBinding {

    /**
     * Bits: 0x1 selected song changed, 0x2 view model replaced, 0x4 full invalidation;
     * executeBindings tests all three together as 0x7.
     */
    public long mDirtyFlags;

    /**
     * Slots 7 to 19 come from these ids; slots 0 to 6 are the tagged views whose tags the private
     * constructor clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 7);
        viewIdMap.put(R.id.collapsingToolbar, 8);
        viewIdMap.put(R.id.headerLayout, 9);
        viewIdMap.put(R.id.dimView, 10);
        viewIdMap.put(R.id.songDetailLayout, 11);
        viewIdMap.put(R.id.song_content, 12);
        viewIdMap.put(R.id.btnSing, 13);
        viewIdMap.put(R.id.toolbar, 14);
        viewIdMap.put(R.id.btnBack, 15);
        viewIdMap.put(R.id.btnSearch, 16);
        viewIdMap.put(R.id.toolbarLine, 17);
        viewIdMap.put(R.id.tabs, 18);
        viewIdMap.put(R.id.pages, 19);
    }

    public SongDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private SongDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[13]
                , (CollapsingToolbarLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (View) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (AppCompatImageView) bindings[1]
                , (ViewPager2) bindings[19]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TabLayout) bindings[18]
                , (AppCompatImageView) bindings[2]
                , (Toolbar) bindings[14]
                , (View) bindings[17]
                , (TextView) bindings[6]
        );
        // -1 is overwritten by invalidateAll's 0x4, which falls inside 0x7, so the first pass
        // binds every view.
        this.mDirtyFlags = -1L;
        this.coordinator.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.shareButton.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SongDetailViewModel contentBinding = this.contentBinding;
        // Initialized here because the no-song branch below does not assign artist.
        String artist = null;
        long flag = dirtyFlags & 0x7L;
        String name;
        String countString;
        String thumbnail;

        if (flag != 0) {
            LiveData selectedSongLiveData;
            if (contentBinding != null) {
                selectedSongLiveData = contentBinding.getSelectedSong();
            } else {
                selectedSongLiveData = null;
            }
            // Registers the single observer slot, so a new song value calls onFieldChange with
            // localFieldId 0; with no view model the LiveData is null.
            updateLiveDataRegistration(0, selectedSongLiveData);
            Song song;
            if (selectedSongLiveData != null) {
                song = (Song) selectedSongLiveData.getValue();
            } else {
                song = null;
            }
            int recordCount;
            if (song != null) {
                thumbnail = song.getThumbnail();
                artist = song.getArtist();
                name = song.getName();
                recordCount = song.getRecordCount();
            } else {
                thumbnail = null;
                name = null;
                recordCount = 0;
            }
            // Formats the msg_recording_count resource with the count. For example, a song with 12
            // recordings passes 12, and a missing song passes 0.
            countString = String.format(this.countText.getResources().getString(R.string.msg_recording_count), Integer.valueOf(recordCount));
        } else {
            countString = null;
            thumbnail = null;
            name = null;
        }
        // All views share the 0x7 mask, so any dirty bit rewrites every view, including both image
        // loads, which take the same thumbnail with different int and boolean arguments.
        if (flag != 0) {
            UiUtilsKt.loadImage(this.backButton, thumbnail, null, null, null, true, false, false, 0, true, null, null, null);
            TextViewBindingAdapter.setText(this.titleText, artist);
            TextViewBindingAdapter.setText(this.subtitleText, name);
            TextViewBindingAdapter.setText(this.countText, countString);
            UiUtilsKt.loadImage(this.shareButton, thumbnail, null, null, null, true, false, false, 10, false, null, null, null);
            TextViewBindingAdapter.setText(this.footerText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because the single mask 0x7 includes it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only slot 0 exists; fieldId 0 marks a whole-value change and sets bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is handled. The view model goes into the inherited contentBinding
        // field, and bit 0x2 makes the next pass re-register slot 0 on its selected-song LiveData.
        // Any other id returns false.
        if (9 == variableId) {
            this.contentBinding = (SongDetailViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
