/*
 * Binds a layout to a SingViewModel by observing five LiveData on it: a Song, a host User, an
 * Integer, a partner User and a Recording. It writes the song name and thumbnail, both avatars,
 * the recording thumbnail and one layout's visibility into views from RecordScreenBinding and two
 * image views of its own. Setting the view model, or a change in any observed LiveData, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings consumes the bits and recomputes only the
 * groups whose masks they hit. The bits are 0x1 song, 0x2 host, 0x4 integer, 0x8 partner, 0x10
 * recording, 0x20 view model and 0x40 full invalidation, and LiveData slots 0 to 4 follow the same
 * order.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.data.model.User;

public class SingBinding extends RecordScreenBinding {

    /**
     * Slots 9 to 43 of the mapBindings array are filled by view ID from this table, and slots 0 to
     * 8 come from views the layout binds directly. Every slot must stay below the 44 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dimView, 9);
        sViewsWithIds.put(R.id.youTubePlayerView, 10);
        sViewsWithIds.put(R.id.loadingForFirst, 11);
        sViewsWithIds.put(R.id.progress_loading, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.btnCancel, 14);
        sViewsWithIds.put(R.id.linearLayout5, 15);
        sViewsWithIds.put(R.id.pointRecording, 16);
        sViewsWithIds.put(R.id.timerTextView, 17);
        sViewsWithIds.put(R.id.ADuetLayout, 18);
        sViewsWithIds.put(R.id.duetAnimationA, 19);
        sViewsWithIds.put(R.id.BDuetLayout, 20);
        sViewsWithIds.put(R.id.duetAnimationB, 21);
        sViewsWithIds.put(R.id.seekBarContainer, 22);
        sViewsWithIds.put(R.id.currTime, 23);
        sViewsWithIds.put(R.id.songSeekBar, 24);
        sViewsWithIds.put(R.id.audioDuration, 25);
        sViewsWithIds.put(R.id.layoutNextPrevSecond, 26);
        sViewsWithIds.put(R.id.btnPrevSecond, 27);
        sViewsWithIds.put(R.id.btnNextSecond, 28);
        sViewsWithIds.put(R.id.layoutTips, 29);
        sViewsWithIds.put(R.id.tips_top_line1, 30);
        sViewsWithIds.put(R.id.tips_icon, 31);
        sViewsWithIds.put(R.id.tips_top_line2, 32);
        sViewsWithIds.put(R.id.sing_tips, 33);
        sViewsWithIds.put(R.id.layoutVideoView, 34);
        sViewsWithIds.put(R.id.videoPlayerView, 35);
        sViewsWithIds.put(R.id.fragment_camera_container, 36);
        sViewsWithIds.put(R.id.icCameraSwitch, 37);
        sViewsWithIds.put(R.id.btnShowCamera, 38);
        sViewsWithIds.put(R.id.btnSingContinue, 39);
        sViewsWithIds.put(R.id.loading, 40);
        sViewsWithIds.put(R.id.layoutLoopBack, 41);
        sViewsWithIds.put(R.id.isLoopBack, 42);
        sViewsWithIds.put(R.id.countDownViewSing, 43);
    }
    // views
    public final androidx.appcompat.widget.AppCompatImageView mboundView5;
    public final androidx.appcompat.widget.AppCompatImageView mboundView6;

    public SingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves all 44 slots from root in one tree walk. The private constructor
        // then casts each slot to the type of the matching superclass parameter, in that parameter
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }
    private SingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots, one for each case in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cgfay.camera.widget.RecordCountDownView) bindings[43]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.Switch) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[33]
            , (mtp.media.karaoke.addon.seekbar.CustomSeekBar) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (mtp.media.karaoke.ui.widgets.VideoTextureView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[10]
            );
        // Only the views the layout binds directly get their tags cleared; views found by ID are
        // left as they are.
        this.previewLayoutRecord.setTag(null);
        this.layoutPreview.setTag(null);
        this.cameraContainer.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.scriptToggle.setTag(null);
        this.toggleFlash.setTag(null);
        this.videoPreview.setTag(null);
        this.videoToggle.setTag(null);
        // root is tagged with the binding so it can be found from the view, and invalidateAll then
        // schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Only id 9 is accepted and cast to SingViewModel; any other id changes nothing and
        // returns false.
        if (9 == variableId) {
            this.mViewModel = (app.sing.async.SingViewModel) variable;
            synchronized(this) {
                // 0x20 is in every group mask, so swapping the view model re-fetches and
                // re-registers all five LiveData on the next pass.
                mDirtyFlags |= 0x20L;
            }
            // Reports the new variable to observers of the binding object itself.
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
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; a true
        // result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSong((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHost((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelInt((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPartner((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelRecording((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSong(MutableLiveData ViewModelSong, int fieldId) {
        // A LiveData change arrives with fieldId 0; only then is the song bit 0x1 set and true
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The host, integer, partner and recording handlers follow the same rule with bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    private boolean onChangeViewModelHost(MutableLiveData ViewModelHost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt(MutableLiveData ViewModelInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartner(MutableLiveData ViewModelPartner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecording(MutableLiveData ViewModelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSongName = null;
        java.lang.String viewModelSongThumbnail = null;
        java.lang.String viewModelHostAvatar = null;
        int viewModelIsRecordSongVisibility = 0;
        java.lang.String viewModelPartnerAvatar = null;
        java.lang.String viewModelRecordingThumbnail = null;
        app.sing.async.SingViewModel viewModel = this.mViewModel;

        // 0x7f is the union of all group masks. When no bit in it is set nothing is recomputed,
        // and every view write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a partner change sets 0x8. Since 0x8 & 0x61 is 0, the song block is
            // skipped, while 0x8 & 0x68 is nonzero, so only the partner avatar is re-fetched and
            // reloaded.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelSong = null;
                if (viewModel != null) {
                    viewModelSong = viewModel.getSongLiveData();
                }
                // Re-registering on each pass moves the slot 0 observer to whatever LiveData the
                // current view model returns, and clears the slot when that is null.
                updateLiveDataRegistration(0, viewModelSong);
                Song song = null;
                if (viewModelSong != null) {
                    song = (Song) viewModelSong.getValue();
                }
                // A null song leaves the name and thumbnail null, and those nulls are still
                // written to the views below.
                if (song != null) {
                    viewModelSongThumbnail = song.getThumbnail();
                    viewModelSongName = song.getName();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelHost = null;
                if (viewModel != null) {
                    viewModelHost = viewModel.getHostLiveData();
                }
                updateLiveDataRegistration(1, viewModelHost);
                User host = null;
                if (viewModelHost != null) {
                    host = (User) viewModelHost.getValue();
                }
                if (host != null) {
                    viewModelHostAvatar = host.getAvatar();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelIsRecordSong = null;
                if (viewModel != null) {
                    viewModelIsRecordSong = viewModel.getIntLiveData();
                }
                updateLiveDataRegistration(2, viewModelIsRecordSong);
                // safeUnbox maps a null Integer to 0, so no view model, no LiveData or a null
                // value all hide layoutPreview; a value of 1 shows it.
                boolean isRecordSongZero = ViewDataBinding.safeUnbox(viewModelIsRecordSong != null ? (Integer) viewModelIsRecordSong.getValue() : null) == 0;
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= isRecordSongZero ? 0x100L : 0x80L;
                }
                viewModelIsRecordSongVisibility = isRecordSongZero ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelPartner = null;
                if (viewModel != null) {
                    viewModelPartner = viewModel.getPartnerLiveData();
                }
                updateLiveDataRegistration(3, viewModelPartner);
                User partner = null;
                if (viewModelPartner != null) {
                    partner = (User) viewModelPartner.getValue();
                }
                if (partner != null) {
                    viewModelPartnerAvatar = partner.getAvatar();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelRecording = null;
                if (viewModel != null) {
                    viewModelRecording = viewModel.getRecordingLiveData();
                }
                updateLiveDataRegistration(4, viewModelRecording);
                Recording recording = null;
                if (viewModelRecording != null) {
                    recording = (Recording) viewModelRecording.getValue();
                }
                if (recording != null) {
                    viewModelRecordingThumbnail = recording.getThumbnail();
                }
            }
        }
        // Each view is written only under the mask used to compute its value, so untouched groups
        // keep what they last displayed.
        if ((dirtyFlags & 0x64L) != 0) {

            this.layoutPreview.setVisibility(viewModelIsRecordSongVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            UiUtilsKt.loadImage(this.mboundView5, viewModelPartnerAvatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            UiUtilsKt.loadImage(this.mboundView6, viewModelHostAvatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The song thumbnail goes into both scriptToggle and toggleFlash; the two calls differ
            // only in the tenth argument.
            UiUtilsKt.loadImage(this.scriptToggle, viewModelSongThumbnail, null, null, null, true, false, false, 0, true, null, null, null);
            UiUtilsKt.loadImage(this.toggleFlash, viewModelSongThumbnail, null, null, null, true, false, false, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.videoPreview, viewModelSongName);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            UiUtilsKt.loadImage(this.videoToggle, viewModelRecordingThumbnail, null, null, null, true, false, false, 0, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
