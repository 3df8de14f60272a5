/*
 * Connects the video editor layout to VideoEditorBinding without binding any data. The static id
 * table maps 27 view ids to slots 1 to 27 of the bindings array, and slot 0 is the
 * ConstraintLayout passed as rootLayout. The private constructor casts each slot into the base
 * class's parameter order. executeBindings only clears the dirty flags, and setVariable accepts
 * variable id 9 and no other.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.sing.async.SingViewModel;
import mtp.media.karaoke.R;

public class VideoEditorBindingImpl extends VideoEditorBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each put sends the view with that id to the given slot. The constructor indexes by these
        // slot numbers, so changing one here means changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.singBackground, 1);
        sViewsWithIds.put(R.id.layoutPlayer, 2);
        sViewsWithIds.put(R.id.videoPlayerViewDuet, 3);
        sViewsWithIds.put(R.id.videoPlayerView, 4);
        sViewsWithIds.put(R.id.dimVideoView, 5);
        sViewsWithIds.put(R.id.linearLayout4, 6);
        sViewsWithIds.put(R.id.thumbnailBackground, 7);
        sViewsWithIds.put(R.id.kenBurnsView, 8);
        sViewsWithIds.put(R.id.dimView, 9);
        sViewsWithIds.put(R.id.btnCreateVideo, 10);
        sViewsWithIds.put(R.id.seekBarControl, 11);
        sViewsWithIds.put(R.id.btnPlay, 12);
        sViewsWithIds.put(R.id.currTime, 13);
        sViewsWithIds.put(R.id.seekBar, 14);
        sViewsWithIds.put(R.id.durationTime, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.toolbarTitle, 17);
        sViewsWithIds.put(R.id.btnDraft, 18);
        sViewsWithIds.put(R.id.layoutPagerEffect, 19);
        sViewsWithIds.put(R.id.effect_tab_layout, 20);
        sViewsWithIds.put(R.id.effect_view_pager, 21);
        sViewsWithIds.put(R.id.btnContinue, 22);
        sViewsWithIds.put(R.id.layoutSaveMixing, 23);
        sViewsWithIds.put(R.id.processProgressBar, 24);
        sViewsWithIds.put(R.id.txtProgress, 25);
        sViewsWithIds.put(R.id.imgProgressSuccess, 26);
        sViewsWithIds.put(R.id.txtMessageProgress, 27);
    }

    public VideoEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 28 slots: slot 0 for rootLayout plus the 27 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private VideoEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow VideoEditorBinding's parameter order, not slot order. For example,
        // btnContinue comes first and is bindings[22], the slot R.id.btnContinue was given above,
        // while dimVideoView is bindings[5] and ends up in the base class's dimVideoView field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (mtp.media.karaoke.addon.kenburn.KenBurnsView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (mtp.media.karaoke.ui.widgets.CircleProgressBar) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.SeekBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (mtp.media.karaoke.ui.widgets.VideoTextureView) bindings[4]
            , (mtp.media.karaoke.ui.widgets.VideoTextureView) bindings[3]
            );
        // Only rootLayout has its tag cleared; the other 27 views were found by id.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any value for id 9 that is not a SingViewModel throws ClassCastException at the cast;
        // other ids return false.
        if (9 == variableId) {
            // the view model is accepted but not bound to any view
            SingViewModel viewModel = (SingViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the constructor passes a count of 0), so no observed
        // change can arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a binding pass does, and it makes hasPendingBindings false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
