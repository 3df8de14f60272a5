/*
 * Binds a ranking list row to a Recording and its position. Setting either value stores it, sets
 * its dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and refreshes only the views whose inputs changed. The recording drives the name, the
 * avatar image and a play/like/comment summary line, while the position drives the count text;
 * invalidateAll refreshes both.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class RankingItemBindingImpl extends RecordingRankBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the row's RelativeLayout is found by id, at slot 5; slots 0 to 4 hold the card,
        // avatar, name, ranking and count views, whose lookup tags are cleared below.
        sViewsWithIds.put(R.id.rootView, 5);
    }

    // views
    public final TextView rankingText;
    public final CardView cardView;

    public RankingItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }
    private RankingItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives count text, name text, item layout and avatar in its parameter
        // order, while the card view and ranking text are held only by this class.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (AppCompatImageView) bindings[1]
        );
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rankingText = (TextView) bindings[3];
        this.rankingText.setTag(null);
        this.avatarImage.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // The bits are copied and reset inside the lock, so a setter that runs during this pass
        // marks a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mRecordingUserAvatar = null;
        java.lang.String textViewCountString = null;
        java.lang.String mRecordingUserFullName = null;
        java.lang.String textViewRankingStringRankingRanking = null;
        // Both variables are read once into locals, so the whole pass works on a single value of
        // each.
        Recording mRecording = this.recording;
        int position = this.position;

        // 0x5 means the recording changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                User user = null;
                int mRecordingCommentCount = 0;
                int mRecordingLikeCount = 0;
                int rankingPlayCount = 0;

                // A null recording leaves every count at 0 and user null, so the name and avatar
                // get null and the summary still formats three zeros.
                if (mRecording != null) {
                    // read recording.user
                    user =mRecording.getUser();
                    // read recording.commentCount
                    mRecordingCommentCount =mRecording.getCommentCount();
                    // read recording.likeCount
                    mRecordingLikeCount =mRecording.getLikeCount();
                    rankingPlayCount = mRecording.getPlayCount();
                }

                if (user != null) {
                    // read recording.user.avatar
                    mRecordingUserAvatar =user.getAvatar();
                    // read recording.user.fullName
                    mRecordingUserFullName =user.getFullName();
                }
                // The counts are passed in play, like, comment order; for example 120 plays, 7
                // likes and 3 comments are boxed and substituted into msg_recording_ranking_report
                // in that order.
                textViewRankingStringRankingRanking =String.format(rankingText.getResources().getString(R.string.msg_recording_ranking_report), Integer.valueOf(rankingPlayCount), Integer.valueOf(mRecordingLikeCount), Integer.valueOf(mRecordingCommentCount));
        }
        // 0x6 means the position changed (0x2) or everything was invalidated (0x4); position 4
        // formats msg_number_count with 4.
        if ((dirtyFlags & 0x6L) != 0) {
                textViewCountString =String.format(countText.getResources().getString(R.string.msg_number_count), Integer.valueOf(position));
        }

        // Views are written after all values are built, each under the same mask as its value, so
        // setting only the position touches only countText.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.countText, textViewCountString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, mRecordingUserFullName);
                TextViewBindingAdapter.setText(this.rankingText, textViewRankingStringRankingRanking);
                // The avatar string is null when the recording or its user is missing, and it is
                // passed to UiUtilsKt.loadImage as it is.
                UiUtilsKt.loadImage(this.avatarImage, mRecordingUserAvatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets, rather than ORs, the invalidate-all bit 0x4, which both the 0x5 and 0x6 masks
            // contain, so the next pass rebuilds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 8 stores the recording; the cast throws for anything that is not a Recording or
            // null.
            if (8 == variableId) {
            this.recording = (Recording) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // notifyPropertyChanged informs listeners on this binding of the new value;
            // requestRebind then schedules executeBindings.
            notifyPropertyChanged(8);
            requestRebind();
        }
        else
        if (2 == variableId) {
            // Id 2 goes through setPosition; the value is unboxed, so it must be a non-null
            // Integer.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(int position) {
        // The abstract setter from RecordingRankBinding lets callers set the position directly,
        // with the same dirty-bit and rebind steps as setVariable.
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        0x1L: recording
        0x2L: position
        0x4L: invalidate all
    */

}
