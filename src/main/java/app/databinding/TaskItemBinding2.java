/*
 * Binds one Task to a task card: reward amounts with their icons, a progress counter, a daily
 * check-in line, a per-id icon, and a status button whose text, color and background follow the
 * task's log status. The task is a plain object that is not observed, so only setVariable and
 * invalidateAll mark work, and a changed Task has to be set again to refresh. executeBindings
 * clears the flags under the lock, computes values in stages (base values, finished title, claimed
 * and collected tests, button style, button text) and writes every view once under the 0x3 mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Task;
import mtp.media.karaoke.data.model.TaskLog;

public class TaskItemBinding2 extends TaskItemBinding {

    public final CardView cardView;

    public final LinearLayout layoutRoot;

    public final TextView tvDiamond;

    public final TextView tvProgress;

    /**
     * Bits: 0x1 task replaced, 0x2 full invalidation. Every higher bit is set only in
     * executeBindings' local copy to record which way a condition went, and later stages test some
     * of those bits.
     */
    public long mDirtyFlags;

    public final TextView tvCheckIn;

    public final TextView tvName;

    public final TextView tvCoin;

    public final ImageView ivExpIcon;

    public final TextView tvExp;

    public final ImageView ivDiamond;

    /**
     * Only the check-in list and the action layout come from ids, as slots 13 and 14; slots 0 to
     * 12 are tagged views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.recyclerViewCheckIn, 13);
        viewIdMap.put(R.id.layoutAction, 14);
    }

    public TaskItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private TaskItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (AppCompatImageView) bindings[4]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[13]
                , (RelativeLayout) bindings[3]
        );
        // -1 is replaced by invalidateAll's 0x2, which falls within 0x3, so the first pass binds
        // every view.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.statusImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.tvDiamond = (TextView) bindings[10];
        this.tvDiamond.setTag(null);
        this.tvProgress = (TextView) bindings[12];
        this.tvProgress.setTag(null);
        this.tvCheckIn = (TextView) bindings[2];
        this.tvCheckIn.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvName.setTag(null);
        this.tvCoin = (TextView) bindings[6];
        this.tvCoin.setTag(null);
        this.ivExpIcon = (ImageView) bindings[7];
        this.ivExpIcon.setTag(null);
        this.tvExp = (TextView) bindings[8];
        this.tvExp.setTag(null);
        this.ivDiamond = (ImageView) bindings[9];
        this.ivDiamond.setTag(null);
        this.itemLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock lets a task set during this pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Task task = this.task;

        long flag = dirtyFlags & 3L;
        int id;
        int type;
        boolean isFinishedStatus;
        String diamondString;
        String coinString;
        int layoutRootVisibility;
        String progressString;
        int diamondVisibility;
        String name;
        String checkInString;
        int progressVisibility;
        int itemVisibility;
        int checkLogStatus;
        String expString;
        int expVisibility;
        if (flag != 0L) {
            int exp;
            TaskLog log;
            int goal;
            int finishedCount;
            int diamond;
            int coin;
            // With a null task every number is 0 and the name and log are null. Status 0 then
            // leads to the txt_collected text on the non-gray button.
            if (task != null) {
                exp = task.getExp();
                log = task.getLog();
                goal = task.getGoal();
                checkLogStatus = task.checkLogStatus();
                finishedCount = task.getFinishedCount();
                diamond = task.getDiamond();
                coin = task.getCoin();
                name = task.getName();
                type = task.getType();
                id = task.getId();
            } else {
                exp = 0;
                id = 0;
                goal = 0;
                checkLogStatus = 0;
                finishedCount = 0;
                diamond = 0;
                coin = 0;
                log = null;
                type = 0;
                name = null;
            }
            // The exp and diamond rows show only for positive amounts, and the progress counter
            // only when goal exceeds 1.
            boolean expVisibleCondition = exp > 0;
            expString = Integer.toString(exp);
            boolean viewTypeCondition = goal > 1;
            isFinishedStatus = checkLogStatus == 1;
            // Progress reads finishedCount/goal; for example, 3 of 5 gives "3/5".
            String progressText = finishedCount + "/";
            boolean diamondVisibleCondition = diamond > 0;
            diamondString = Integer.toString(diamond);
            coinString = Integer.toString(coin);
            // Type 1 shows layoutRoot and hides itemLayout; any other type does the reverse.
            boolean isStatus = type != 1;
            boolean isCollect = type == 1;
            if (flag != 0L) {
                if (expVisibleCondition) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (viewTypeCondition) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Bit 32768 (finished) later selects the title stage. 16384, 1048576 and 67108864 (not
            // finished) enable the claimed and collected tests.
            if ((dirtyFlags & 3L) != 0L) {
                if (isFinishedStatus) {
                    dirtyFlags |= 32768L | 2097152L | 134217728L;
                } else {
                    dirtyFlags |= 16384L | 1048576L | 67108864L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (diamondVisibleCondition) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (isStatus) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (isCollect) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // A null log passes a null day to String.format for the txt_daily_check_in text.
            Integer checkInDay = log != null ? log.getDay() : null;

            expVisibility = expVisibleCondition ? View.VISIBLE : View.GONE;
            progressVisibility = viewTypeCondition ? View.VISIBLE : View.GONE;
            progressString = progressText + goal;
            diamondVisibility = diamondVisibleCondition ? View.VISIBLE : View.GONE;
            itemVisibility = isStatus ? View.VISIBLE : View.GONE;
            layoutRootVisibility = isCollect ? View.VISIBLE : View.GONE;
            checkInString = String.format(tvCheckIn.getResources().getString(R.string.txt_daily_check_in), checkInDay);

        } else {
            // These fallbacks never reach a view, since every setter runs under the same 0x3 mask.
            diamondVisibility = 0;
            layoutRootVisibility = 0;
            type = 0;
            id = 0;
            itemVisibility = 0;
            isFinishedStatus = false;
            checkInString = null;
            expString = null;
            progressString = null;
            progressVisibility = 0;
            name = null;
            diamondString = null;
            coinString = null;
            expVisibility = 0;
            checkLogStatus = 0;
        }

        // Runs only for finished tasks (status 1): type 11 gives txt_view, and any other type
        // gives txt_unfinished.
        long flag1 = dirtyFlags & 32768L;
        String title;
        if (flag1 != 0L) {
            boolean isViewable = type == 11;
            if (flag1 != 0L) {
                if (isViewable) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            title = this.titleText.getResources().getString(isViewable ? R.string.txt_view : R.string.txt_unfinished);
        } else {
            title = null;
        }

        boolean claimedCondition;
        boolean collectedCondition;
        int collectedTextColor;
        // 0x4104000 is the union of the three not-finished bits, so for a finished task both tests
        // stay false here.
        if ((dirtyFlags & 0x4104000L) != 0L) {
            if (task != null) {
                checkLogStatus = task.checkLogStatus();
            }
            long claimedFlag = dirtyFlags & 16384L;
            if (claimedFlag != 0L) {
                // Status 2 means the reward can be collected. Its false branch sets 16777216,
                // which enables the collected/continue text stage below.
                claimedCondition = checkLogStatus == 2;
                if (claimedFlag != 0L) {
                    if (claimedCondition) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
            } else {
                claimedCondition = false;
            }
            if ((dirtyFlags & 0x4100000L) != 0L) {
                // Status 3 counts as collected: sub_title_color text and later the gray button.
                // Otherwise the text is white_light on the regular background.
                collectedCondition = checkLogStatus == 3;
                if ((dirtyFlags & 67108864L) != 0L) {
                    if (collectedCondition) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                if ((dirtyFlags & 67108864L) != 0L) {
                    collectedTextColor = collectedCondition ? ViewDataBinding.getColorFromResource(this.titleText, R.color.sub_title_color) :
                            ViewDataBinding.getColorFromResource(this.titleText, R.color.white_light);
                } else {
                    collectedTextColor = 0;
                }
            } else {
                collectedCondition = false;
                collectedTextColor = 0;
            }
        } else {
            claimedCondition = false;
            collectedCondition = false;
            collectedTextColor = 0;
        }

        long flag2 = dirtyFlags & 3L;
        Drawable buttonBackground;
        if (flag2 != 0L) {
            // a finished task always gets the gray button
            if (isFinishedStatus) {
                collectedCondition = true;
            }
            // A finished task also overrides the text color with header_color.
            if (isFinishedStatus) {
                collectedTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.header_color);
            }
            if (flag2 != 0L) {
                if (collectedCondition) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            // Gray whenever collectedCondition ended true, that is for status 3 or a finished
            // task.
            buttonBackground = collectedCondition ? AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.bg_button_gray_basic_corners) :
                    AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.bg_button_basic_corners);
        } else {
            buttonBackground = null;
            collectedTextColor = 0;
        }

        long flag3 = dirtyFlags & 16777216L;
        String result;
        if (flag3 != 0L) {
            // Reached only for unfinished tasks that are not at status 2: status 4 shows
            // text_continue, and any other status shows txt_collected.
            boolean isContinue = checkLogStatus == 4;
            if (flag3 != 0L) {
                if (isContinue) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            result = this.titleText.getResources().getString(isContinue ? R.string.text_continue : R.string.txt_collected);
        } else {
            result = null;
        }
        // Later stages override earlier ones. Status 2 replaces the text with txt_collect, and
        // outside the not-finished path the result is cleared first.
        if ((dirtyFlags & 16384L) != 0L) {
            if (claimedCondition) {
                result = this.titleText.getResources().getString(R.string.txt_collect);
            }
        } else {
            result = null;
        }
        long saved = dirtyFlags & 3L;
        if (saved != 0L) {
            // A finished task finally takes the title. Worked cases: status 1 with type 11 gives
            // txt_view, status 2 gives txt_collect, status 0 or 3 gives txt_collected, and status
            // 4 gives text_continue.
            if (isFinishedStatus) {
                result = title;
            }
        } else {
            result = null;
        }

        if (saved != 0L) {
            this.titleText.setBackground(buttonBackground);
            TextViewBindingAdapter.setText(this.titleText, result);
            this.titleText.setTextColor(collectedTextColor);
            ImageView statusImage = this.statusImage;
            // icon chosen by the task id
            switch (id) {
                case 2:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_reward));
                    break;
                case 3:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_post));
                    break;
                case 4:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_like));
                    break;
                case 5:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_share));
                    break;
                case 6:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_comment));
                    break;
                case 7:
                    statusImage.setBackground(statusImage.getResources().getDrawable(R.drawable.ic_task_gift));
                    break;
                // Any other id leaves statusImage's background as it was.
                default:
                    break;
            }
            this.layoutRoot.setVisibility(layoutRootVisibility);
            TextViewBindingAdapter.setText(this.tvDiamond, diamondString);
            this.tvDiamond.setVisibility(diamondVisibility);
            this.tvProgress.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.tvProgress, progressString);
            TextViewBindingAdapter.setText(this.tvCheckIn, checkInString);
            TextViewBindingAdapter.setText(this.tvName, name);
            TextViewBindingAdapter.setText(this.tvCoin, coinString);
            // The exp icon and text share one visibility value, as do the diamond icon and text.
            this.ivExpIcon.setVisibility(expVisibility);
            TextViewBindingAdapter.setText(this.tvExp, expString);
            this.tvExp.setVisibility(expVisibility);
            this.ivDiamond.setVisibility(diamondVisibility);
            this.itemLayout.setVisibility(itemVisibility);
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
            // 0x2 alone is enough because every stage depends on the 0x3 mask.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is handled: storing the task sets bit 0x1 and schedules a rebind, and
        // any other id returns false.
        if (8 == variableId) {
            this.task = (Task) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
