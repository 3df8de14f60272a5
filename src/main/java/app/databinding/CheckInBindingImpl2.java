/*
 * Binds one check-in day cell from a CheckInMode. The outputs are the day label with its
 * background and colour, a congrats icon, a reward or status icon, and the coin count with its
 * colour. setVariable stores the model and sets bit 0x1, while invalidateAll sets bit 0x2, and
 * both request a rebind. executeBindings takes and clears those bits under the object lock and
 * recomputes everything when either is set. Along the way it ORs extra bits into its local flag
 * copy to record which side of each choice is live (today or not, done or not, gift day or not),
 * and later steps read those bits to decide which values to fetch.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.CheckInMode;

public class CheckInBindingImpl2 extends BaseCheckInBinding  {

    /**
     * Maps layoutCongrats, which has no bound expression, to slot 6 of the bindings array so
     * mapBindings finds it and the base class receives it as a RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutCongrats, 6);
    }
    // views
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final ImageView mboundView4;
    public final TextView mboundView5;

    /**
     * Bit 0x1 means checkInMode changed and 0x2 means everything must be rebound. Starting at -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public CheckInBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Collects the root and its tagged children into a 7-slot array: indices 0 to 5 are the
        // bound views and 6 is layoutCongrats.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CheckInBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        // Registering this binding on the root under the dataBinding id lets the view be mapped
        // back to it; invalidateAll then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone already
                // forces every value to be recomputed.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after any invalidate or accepted setVariable call, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled; any other id changes nothing and returns false.
        if (8 == variableId) {
            // Passing an object that is not a CheckInMode for id 8 throws ClassCastException here.
            this.checkInMode = (CheckInMode) variable;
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
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made during binding sets
            // fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass sees one model even if setVariable runs
        // meanwhile.
        CheckInMode checkInMode = this.checkInMode;
        boolean hasDiamonds = false;
        long modeFlags = dirtyFlags & 0x3L;
        String coinsText;
        boolean isToday;
        boolean isChecked;
        int coinsColor;
        if (modeFlags != 0L) {
            int coins;
            int status;
            // A null model binds as zero coins and status 0, which is neither today nor checked.
            if (checkInMode != null) {
                coins = checkInMode.getCoins();
                status = checkInMode.getStatus();
            } else {
                coins = 0;
                status = 0;
            }
            coinsText = Integer.toString(coins);
            // Status 1 marks today and 2 marks already checked in; any other value is an ordinary
            // day.
            isToday = status == 1;
            isChecked = status == 2;
            if (modeFlags != 0L) {
                if (isToday) {
                    // The 0x8 family of bits marks today and the 0x4 family marks any other day,
                    // so the plain day text, colour and background below are only computed for
                    // non-today cells.
                    dirtyFlags = dirtyFlags | 0x8L | 0x8000L | 0x800000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x4000L | 0x400000L | 0x4000000L;
                }
            }
            // The checked flag then picks disabled or normal resources. Bits 0x4000000 and 0x4000
            // exist only for non-today cells, so those choices are recorded only where they will
            // be used.
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isChecked ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= isChecked ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= isChecked ? 0x2000L : 0x1000L;
            }
            // Coins turn to the disabled colour once checked in, and silver otherwise.
            coinsColor = ViewDataBinding.getColorFromResource(this.mboundView5,
                    isChecked ? R.color.checkIn_disable : com.cgfay.media.R.color.silver);
        } else {
            isChecked = false;
            coinsColor = 0;
            isToday = false;
            coinsText = null;
        }

        // days other than today show their number
        int day;
        String dayText;
        // Example: a non-today cell for day 5 reads "5", a space, then the txt_day string.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (checkInMode != null) {
                day = checkInMode.getDay();
            } else {
                day = 0;
            }
            dayText = Integer.toString(day) + " " + this.mboundView2.getResources().getString(R.string.txt_day);
        } else {
            day = 0;
            dayText = null;
        }
        // The day colour is disabled when checked in and the header colour otherwise; for today it
        // is 0 here and replaced below.
        int dayColor = (dirtyFlags & 0x4000000L) != 0L
                ? ViewDataBinding.getColorFromResource(this.mboundView2,
                        isChecked ? R.color.checkIn_disable : R.color.header_color)
                : 0;
        // The background uses the same checked or normal choice; for today it is null here and
        // replaced below.
        Drawable dayBackground = (dirtyFlags & 0x4000L) != 0L
                ? AppCompatResources.getDrawable(this.mboundView1.getContext(),
                        isChecked ? R.drawable.bg_border_checkin_day_disable : R.drawable.bg_border_checkin_day)
                : null;

        // a day is done when it is today or already checked in
        boolean isDone;
        long doneFlags = dirtyFlags & 0x3L;
        if (doneFlags != 0L) {
            // Done covers both status 1 and status 2. Bits 0x80000 and 0x80000000 mark done, and
            // 0x40000 and 0x40000000 mark not done; these gate the gift and reward steps below.
            isDone = isChecked || isToday;
            if (doneFlags != 0L) {
                if (isDone) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x40000000L;
                }
            }
        } else {
            isDone = false;
        }
        // Today overrides the plain values above with the today text, the active background and
        // the active colour. When neither dirty bit is set, everything is nulled, though the views
        // are then left untouched anyway.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (isToday) {
                dayText = this.mboundView2.getResources().getString(R.string.txt_today);
            }
            if (isToday) {
                dayBackground = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                        R.drawable.bg_border_checkin_day_active);
            }
            if (isToday) {
                dayColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.checkIn_active);
            }
        } else {
            dayColor = 0;
            dayText = null;
            dayBackground = null;
        }

        // days 7, 14, 21 and 28 carry a gift
        long giftFlags = dirtyFlags & 0x40040000L;
        boolean isGiftDay7;
        // Gift checks run only for cells that are not done. The day is re-read from the model;
        // with a null model it keeps the 0 set above.
        if (giftFlags != 0L) {
            if (checkInMode != null) {
                day = checkInMode.getDay();
            }
            isGiftDay7 = day == 7;
            if (giftFlags != 0L) {
                dirtyFlags |= isGiftDay7 ? 0x20000000L : 0x10000000L;
            }
        } else {
            isGiftDay7 = false;
        }
        // Each test also inherits the earlier result, so isGiftDay14 ends true for day 7 or 14.
        // Example: day 14 fails the 7 test and sets 0x10000000, passes here, and the true value
        // carries through to isGiftDay21 and isGiftDay.
        boolean isGiftDay14 = (dirtyFlags & 0x10000000L) != 0L && day == 14;
        giftFlags = dirtyFlags & 0x40040000L;
        if (giftFlags != 0L) {
            if (isGiftDay7) {
                isGiftDay14 = true;
            }
            if (giftFlags != 0L) {
                dirtyFlags |= isGiftDay14 ? 0x200000L : 0x100000L;
            }
        } else {
            isGiftDay14 = false;
        }
        boolean isGiftDay21 = (dirtyFlags & 0x100000L) != 0L && day == 21;
        giftFlags = dirtyFlags & 0x40040000L;
        if (giftFlags != 0L) {
            if (isGiftDay14) {
                isGiftDay21 = true;
            }
            if (giftFlags != 0L) {
                dirtyFlags |= isGiftDay21 ? 0x800L : 0x400L;
            }
        } else {
            isGiftDay21 = false;
        }
        // This is the last link of the chain. The bit pairs 0x20000/0x10000 and
        // 0x2000000/0x1000000 then record whether a gift day is live.
        boolean isGiftDay = (dirtyFlags & 0x400L) != 0L && day == 28;
        Drawable congratDrawable;
        if ((dirtyFlags & 0x40040000L) != 0L) {
            if (isGiftDay21) {
                isGiftDay = true;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= isGiftDay ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= isGiftDay ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                // A cell that is not done shows the gift congrats icon on gift days and the plain
                // congrats icon otherwise.
                congratDrawable = AppCompatResources.getDrawable(this.mboundView3.getContext(),
                        isGiftDay ? R.drawable.ic_congrat_gift : R.drawable.ic_congrat);
            } else {
                congratDrawable = null;
            }
        } else {
            isGiftDay = false;
            congratDrawable = null;
        }
        // Done cells get the active congrats icon in place of the null left by the not-done
        // branch.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (isDone) {
                congratDrawable = AppCompatResources.getDrawable(this.mboundView3.getContext(),
                        R.drawable.ic_congrat_active);
            }
        } else {
            congratDrawable = null;
        }

        // 0x1000000 is set only for cells that are neither done nor a gift day, so the diamond
        // lookup happens only where the coin reward is shown. A null model counts as zero
        // diamonds.
        long rewardFlags = dirtyFlags & 0x1000000L;
        Drawable rewardDrawable;
        if (rewardFlags != 0L) {
            if ((checkInMode != null ? checkInMode.getDiamonds() : 0) > 0) {
                hasDiamonds = true;
            }
            if (rewardFlags != 0L) {
                dirtyFlags |= hasDiamonds ? 0x200L : 0x100L;
            }
            rewardDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                    hasDiamonds ? R.drawable.ic_checkin_coins_diamonds : R.drawable.ic_coin_silver);
        } else {
            rewardDrawable = null;
        }
        // Gift days that are not done show the large gift icon. Done cells get a null reward,
        // since the checked icon takes its place.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (isGiftDay) {
                rewardDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        R.drawable.ic_checkin_gift_large);
            }
        } else {
            rewardDrawable = null;
        }
        long bindFlags = dirtyFlags & 0x3L;
        // The right-hand icon is the checked mark for done cells and the reward drawable
        // otherwise.
        Drawable statusDrawable = bindFlags != 0L
                ? isDone ? AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        R.drawable.ic_privacy_option_checked) : rewardDrawable
                : null;
        // Views are written only when the model changed or a full rebind was requested. dayColor
        // is wrapped in a ColorDrawable and set as the label's background, not its text colour.
        if (bindFlags != 0L) {
            this.mboundView1.setBackground(dayBackground);
            this.mboundView2.setBackground(new ColorDrawable(dayColor));
            TextViewBindingAdapter.setText(this.mboundView2, dayText);
            this.mboundView3.setImageDrawable(congratDrawable);
            this.mboundView4.setImageDrawable(statusDrawable);
            TextViewBindingAdapter.setText(this.mboundView5, coinsText);
            this.mboundView5.setTextColor(coinsColor);
        }
    }
}
