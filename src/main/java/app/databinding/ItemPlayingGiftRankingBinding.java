/*
 * Binds one Present to a gift ranking row. The constructor maps the three views, and setVariable
 * stores the present and marks it dirty. executeBindings then loads the sender's avatar into the
 * left image and the gift's image into the right. The dirty bits are read and cleared under the
 * object's lock, so each rebind that requestRebind schedules works from the bits pending at that
 * moment.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Gift;
import mtp.media.karaoke.data.model.Present;
import mtp.media.karaoke.data.model.User;

/**
 * One gift in the playing screen's gift ranking (layout item_playing_gift_ranking): the sender's
 * avatar on the left, the gift's image on the right.
 */
public class ItemPlayingGiftRankingBinding extends GiftItemBinding2 {

    // 0x1 present, 0x2 invalidateAll
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPlayingGiftRankingBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's three bound views into an array: index 0 is the root
        // RelativeLayout, and 1 and 2 are the left and right images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemPlayingGiftRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Clears the binding tags from the mapped views, then tags the root with this binding so
        // DataBindingUtil can find it from the view later.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so the first pass loads both images even before a present is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags: 0x2 alone is enough, since executeBindings
            // reacts to either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is accepted; any other id returns false and leaves the state as it
        // is.
        if (8 != variableId) {
            return false;
        }
        this.present = (Present) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the pending bits in one locked step, so a change arriving during
            // the image loads sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the present bit and the invalidate bit; with neither set there is
        // nothing to reload.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        Present present = this.present;
        // A null present gives a null sender and gift, so both images load a null source, and the
        // left one falls back to the default avatar drawable.
        User sender = present != null ? present.getUser() : null;
        Gift gift = present != null ? present.getGift() : null;
        UiUtilsKt.loadImage(this.imageLeft, sender != null ? sender.getAvatar() : null,
                AppCompatResources.getDrawable(this.imageLeft.getContext(), R.drawable.ic_avatar_default),
                null, null, true, false, true, 0, false, null, null, null);
        UiUtilsKt.loadImage(this.imageRight, gift != null ? gift.getImage() : null, null, null, null,
                false, false, false, 0, false, null, null, null);
    }
}
