/*
 * Binds a layout to a SingViewModel by observing three LiveData on it: a RecordingEntity, a User
 * and an Integer. It writes the avatar, full name, recording name, thumbnail and one container's
 * visibility into views from EditorScreenBinding plus its own mboundView5. Setting the view model,
 * or a change in any observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later consumes those bits and re-reads and re-renders only the groups whose
 * masks they hit. The bits are 0x1 recording entity, 0x2 user, 0x4 integer, 0x8 view model and
 * 0x10 full invalidation, and LiveData slots 0 to 2 follow that order.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.cache.entity.RecordingEntity;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class PostingBinding extends EditorScreenBinding {

    /**
     * Gives each view ID its slot in the array that mapBindings fills; slots 6 to 28 are found by
     * ID, and slots 0 to 5 are the directly bound views. Every slot must stay below the array size
     * 29 passed in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.btnPost, 9);
        sViewsWithIds.put(R.id.toolbarLine, 10);
        sViewsWithIds.put(R.id.viewAccount, 11);
        sViewsWithIds.put(R.id.layout_user_info, 12);
        sViewsWithIds.put(R.id.btnPrivacy, 13);
        sViewsWithIds.put(R.id.iconPrivacy, 14);
        sViewsWithIds.put(R.id.txtPrivacy, 15);
        sViewsWithIds.put(com.cgfay.media.R.id.message, 16);
        sViewsWithIds.put(R.id.layout_recording_info, 17);
        sViewsWithIds.put(R.id.btnChangeThumbnail, 18);
        sViewsWithIds.put(R.id.layout_recording, 19);
        sViewsWithIds.put(R.id.txtDuration, 20);
        sViewsWithIds.put(R.id.btnInviteFriendDuet, 21);
        sViewsWithIds.put(R.id.iconInvite, 22);
        sViewsWithIds.put(R.id.iconArrow, 23);
        sViewsWithIds.put(R.id.recyclerUsers, 24);
        sViewsWithIds.put(R.id.layoutPosting, 25);
        sViewsWithIds.put(R.id.loading, 26);
        sViewsWithIds.put(R.id.txtMessageProgress, 27);
        sViewsWithIds.put(R.id.fragment, 28);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final android.widget.LinearLayout mboundView5;

    public PostingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns a 29-slot array. The private
        // constructor then casts each slot to the type its superclass parameter expects, so a view
        // of another type at a slot throws ClassCastException here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private PostingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes, matching cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clearing the tags on the directly bound views removes the binding tags that mapBindings
        // used to locate them.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleText.setTag(null);
        this.tvPlay.setTag(null);
        // Storing the binding under R.id.dataBinding on root lets it be looked up from the view
        // later; invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, until executeBindings has copied and cleared
        // them.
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
        // Only variable id 9 is accepted and cast to SingViewModel, so a value of another type
        // throws ClassCastException; any other id changes nothing and returns false.
        if (9 == variableId) {
            this.mViewModel = (app.sing.async.SingViewModel) variable;
            synchronized(this) {
                // Bit 0x8 sits in all three group masks, so a new view model makes the next pass
                // re-fetch and re-register all three LiveData.
                mDirtyFlags |= 0x8L;
            }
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
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecordingEntity((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUser((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelInt((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecordingEntity(MutableLiveData ViewModelRecordingEntity, int fieldId) {
        // A LiveData change arrives with fieldId 0, so this marks the recording entity group
        // dirty; any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(MutableLiveData ViewModelUser, int fieldId) {
        // Same rule for the user group, bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt(MutableLiveData ViewModelInt, int fieldId) {
        // Same rule for the integer group, bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: bits that callbacks set while this pass runs land in
        // the fresh mDirtyFlags and trigger another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings stay null when the view model, its LiveData or the value is null, and those
        // nulls are still written to the views.
        java.lang.String viewModelRecordingEntityThumbnail = null;
        java.lang.String viewModelRecordingEntityName = null;
        int viewModelIsRecordSongVisibility = 0;
        java.lang.String viewModelUserFullName = null;
        java.lang.String viewModelUserAvatar = null;
        app.sing.async.SingViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 joins the recording entity, view model and full invalidation bits. For
            // example, a user change sets only 0x2, which misses this mask, so the recording views
            // keep their content.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelRecordingEntity = null;
                if (viewModel != null) {
                    viewModelRecordingEntity = viewModel.getRecordingEntityLiveData();
                }
                // Re-registering slot 0 on every pass follows a replaced LiveData and drops the
                // old observer, while a null LiveData just clears the slot. LiveData changes are
                // only observed once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelRecordingEntity);
                RecordingEntity recordingEntity = null;
                if (viewModelRecordingEntity != null) {
                    recordingEntity = (RecordingEntity) viewModelRecordingEntity.getValue();
                }
                if (recordingEntity != null) {
                    viewModelRecordingEntityThumbnail = recordingEntity.getThumbnail();
                    viewModelRecordingEntityName = recordingEntity.getName();
                }
            }
            // Mask 0x1a joins the user, view model and full invalidation bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUserLiveData();
                }
                updateLiveDataRegistration(1, viewModelUser);
                User user = null;
                if (viewModelUser != null) {
                    user = (User) viewModelUser.getValue();
                }
                if (user != null) {
                    viewModelUserAvatar = user.getAvatar();
                    viewModelUserFullName = user.getFullName();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelIsRecordSong = null;
                if (viewModel != null) {
                    viewModelIsRecordSong = viewModel.getIntLiveData();
                }
                updateLiveDataRegistration(2, viewModelIsRecordSong);
                // safeUnbox turns a null Integer into 0, so a missing view model, LiveData or
                // value counts as zero. A value of 0 or null gives GONE; a value of 3 gives
                // VISIBLE.
                boolean isRecordSongZero = ViewDataBinding.safeUnbox(viewModelIsRecordSong != null ? (Integer) viewModelIsRecordSong.getValue() : null) == 0;
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= isRecordSongZero ? 0x40L : 0x20L;
                }
                viewModelIsRecordSongVisibility = isRecordSongZero ? View.GONE : View.VISIBLE;
            }
        }
        // Views are written under the same masks as the reads, so a view is touched only when the
        // values computed for it above were refreshed.
        if ((dirtyFlags & 0x1aL) != 0) {

            UiUtilsKt.loadImage(this.backButton, viewModelUserAvatar, null, null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.titleText, viewModelUserFullName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView5.setVisibility(viewModelIsRecordSongVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelRecordingEntityName);
            // Besides the thumbnail string, the call passes the ic_song_default drawable, resolved
            // through AppCompatResources against tvPlay's own context.
            UiUtilsKt.loadImage(this.tvPlay, viewModelRecordingEntityThumbnail, AppCompatResources.getDrawable(this.tvPlay.getContext(), R.drawable.ic_song_default), null, null, true, false, false, 0, false, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
