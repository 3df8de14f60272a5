/*
 * Binds the song player layout: from the SingViewModel set through setVariable it observes the
 * song LiveData and loads the song thumbnail into the inherited iconView. dirtyFlags carries bit 1
 * when the observed song changes, 2 when a view model is set and 4 on invalidateAll;
 * executeBindings clears them under the lock and, when any is set, re-registers the LiveData in
 * slot 0 and reloads the image. Only iconView is bound; the other views passed to the base class
 * are mapped but receive no values here.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import mtp.media.karaoke.R;
import mtp.media.karaoke.addon.seekbar.CustomSeekBar;
import mtp.media.karaoke.data.model.Song;
import app.sing.async.SingViewModel;
import app.cache.dao.UiUtilsKt;

public class SongPlayerBinding extends BaseTabsBinding {

    /**
     * Views found by id fill slots 2 to 13; slot 0 is the root layout and slot 1 the icon view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.dimView, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.youTubePlayerView, 4);
        viewIds.put(R.id.seekBarContainer, 5);
        viewIds.put(R.id.txtCurrentTime, 6);
        viewIds.put(R.id.seekBar, 7);
        viewIds.put(R.id.txtTotalTime, 8);
        viewIds.put(R.id.linearLayout2, 9);
        viewIds.put(R.id.btnDuetA, 10);
        viewIds.put(R.id.btnDuetAB, 11);
        viewIds.put(R.id.btnDuetB, 12);
        viewIds.put(R.id.btnStart, 13);
    }



    public long dirtyFlags = -1L;

    public SongPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private SongPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves one observation slot, used for the song LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (ConstraintLayout) bindings[0], (View) bindings[2], (LinearLayout) bindings[9], (CustomSeekBar) bindings[7], (RelativeLayout) bindings[5], (AppCompatImageView) bindings[1], (Toolbar) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (YouTubePlayerView) bindings[4]);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Song song;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SingViewModel singViewModel = this.viewModel;
        String thumbnail = null;
        long changed = 7 & dirtyFlags;
        if (changed != 0) {
            LiveData songLiveData;
            if (singViewModel != null) {
                songLiveData = singViewModel.getSongLiveData();
            } else {
                songLiveData = null;
            }
            // Re-registration follows whatever LiveData the current view model returns; with no
            // view model, null removes any earlier observation.
            updateLiveDataRegistration(0, songLiveData);
            if (songLiveData != null) {
                song = (Song) songLiveData.getValue();
            } else {
                song = null;
            }
            // Without a song or view model the thumbnail stays null, and a null source is still
            // passed to loadImage since changed is nonzero.
            if (song != null) {
                thumbnail = song.getThumbnail();
            }
        }
        if (changed != 0) {
            UiUtilsKt.loadImage(this.iconView, thumbnail, null, null, null, true, false, false, 0, true, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies inside mask 7, so the pass after invalidateAll always reloads the image.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change with fieldId 0 raises bit 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelSongLiveData((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModelSongLiveData(MutableLiveData songLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setting a view model when dirtyFlags is 0 makes it 2, 2 & 7 is nonzero, and the
        // next pass registers that model's song LiveData.
        if (9 != variableId) {
            return false;
        }
        this.viewModel = (SingViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }

}
