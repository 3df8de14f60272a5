/*
 * Fills one ranked row of a present list. It shows the present's star count and, for the user
 * attached to the present, the name, avatar and level. The row position picks a medal image for
 * places 1 to 3, or shows the position number for larger values. setVariable and setPosition
 * record which input changed as bits in mDirtyFlags. executeBindings then recomputes only the text
 * and image groups whose bits are set, and bit 0x4 from invalidateAll refreshes both groups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Present;
import mtp.media.karaoke.data.model.User;

import app.cache.dao.UiUtilsKt;

public class MedalBinding extends PresentItemBinding {

    /**
     * Maps two layout ids to binding slots 7 and 8, so those containers are found by id and placed
     * in those slots of the nine-slot array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.medalLayout, 8);
    }

    public final CardView rootCard;
    public final TextView rankText;
    public long mDirtyFlags = -1L;

    public MedalBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots are mapped; the private constructor passes seven of them to the parent in its
        // parameter order and keeps slots 0 and 5 for its own fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private MedalBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[6],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[7],
                (TextView) bindings[2],
                (AppCompatImageView) bindings[3]);
        // Clears the tag that the layout used to locate each bound view while the slots were
        // mapped.
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.priceText.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.rankText = (TextView) bindings[5];
        this.rankText.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock so that changes made during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Present present = this.presentItem;
        int presentItemIndex = this.position;
        String starsString;
        String fullName;
        int level;
        String avatar;
        String levelString;

        // 0x1: present changed, 0x2: index changed, 0x4: invalidate all
        if ((dirtyFlags & 0x5L) != 0) {
            int stars;
            User user;
            if (present != null) {
                // read presentItem.stars
                stars = present.getStars();
                // read presentItem.getUser()
                user = present.getUser();
            } else {
                user = null;
                stars = 0;
            }

            starsString = Integer.toString(stars);

            if (user != null) {
                avatar = user.getAvatar();
                fullName = user.getFullName();
                level = user.getLevel();
            } else {
                level = 0;
                avatar = null;
                fullName = null;
            }
            levelString = Integer.toString(level);
        } else {
            level = 0;
            starsString = null;
            levelString = null;
            fullName = null;
            avatar = null;
        }

        long mediatorField = dirtyFlags & 0x6L;
        boolean isFirst;
        int medalVisibility;
        int positionVisibility;
        String positionString;
        // The index group runs on a position change or on invalidate-all (mask 0x6). For example,
        // position 5 makes beyondPodium true, so the medal image becomes INVISIBLE (4) and the
        // count text becomes VISIBLE (0) showing "5". Position 2 keeps the medal VISIBLE and hides
        // the count text with GONE (8).
        if (mediatorField != 0) {
            boolean beyondPodium = presentItemIndex > 3;
            isFirst = presentItemIndex == 1;
            positionString = Integer.toString(presentItemIndex);
            if (mediatorField != 0) {
                if (beyondPodium) {
                    dirtyFlags |= 0x10L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x200L;
                }
            }
            // Bit 0x20 marks a position other than first, and the next block uses it to choose
            // between the second- and third-place medals.
            if ((dirtyFlags & 0x6L) != 0) {
                if (isFirst) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read index > 3 ? View.INVISIBLE : View.VISIBLE
            medalVisibility = beyondPodium ? 4 : 0;
            // read index > 3 ? View.VISIBLE : View.GONE
            positionVisibility = beyondPodium ? 0 : 8;
        } else {
            positionVisibility = 0;
            medalVisibility = 0;
            isFirst = false;
            positionString = null;
        }

        Drawable medalDrawable;
        mediatorField = dirtyFlags & 0x20L;
        // For example, position 2 sets isSecond and loads ic_medal_two, while position 3, or any
        // position above 3, loads ic_medal_three, which is then held by the INVISIBLE image.
        if (mediatorField != 0) {
            boolean isSecond = presentItemIndex == 2;
            if (mediatorField != 0) {
                if (isSecond) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read index == 2 ? @drawable/ic_medal_two : @drawable/ic_medal_three
            medalDrawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), isSecond ? R.drawable.ic_medal_two : R.drawable.ic_medal_three);
        } else {
            medalDrawable = null;
        }

        // For position 1 the first-place drawable is loaded here instead; when the position did
        // not change, the drawable stays null and the image is not touched below.
        long indexField = dirtyFlags & 0x6L;
        if (indexField != 0) {
            if (isFirst) {
                // read @drawable/ic_medal_one
                medalDrawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.ic_medal_one);
            }
        } else {
            medalDrawable = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // rankText receives the present's star count, and priceText receives the user's level,
            // with its background chosen from that level by levelBackground.
            TextViewBindingAdapter.setText(this.titleText, fullName);
            UiUtilsKt.levelBackground(this.priceText, level);
            TextViewBindingAdapter.setText(this.priceText, levelString);
            TextViewBindingAdapter.setText(this.rankText, starsString);
            UiUtilsKt.loadImage(this.iconImage, avatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
        if (indexField != 0) {
            this.thumbnailImage.setImageDrawable(medalDrawable);
            this.thumbnailImage.setVisibility(medalVisibility);
            TextViewBindingAdapter.setText(this.countText, positionString);
            this.countText.setVisibility(positionVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object mediator, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 stores the present and sets bit 0x1; id 2 goes through setPosition, which unboxes
        // the Integer, so a null value for id 2 throws.
        if (8 == variableId) {
            this.presentItem = (Present) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else if (2 == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
