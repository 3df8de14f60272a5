/*
 * Binds one Comment to a comment row: the author's avatar and full name, the comment's age, a like
 * count and a like color. setVariable (id 8) stores the comment and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit falls in mask 0x3, executeBindings recomputes every
 * value from the comment and writes all five bound properties together. No field is observed, so
 * the row changes only when a new comment is set or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cgfay.media.R;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.data.model.Comment;
import mtp.media.karaoke.data.model.User;

public class CommentItemBindingImpl extends CommentItemBinding {

    /**
     * Views without binding expressions are found by id into slots 6 to 9 of the ten-slot bindings
     * array. Slots 0 to 5 hold the tagged views that receive values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(mtp.media.karaoke.R.id.btnReplyComment, 8);
        sViewsWithIds.put(mtp.media.karaoke.R.id.iconLikeComment, 9);
    }
    /**
     * All bits start set. The constructor's invalidateAll then replaces this with 2, which still
     * passes the 0x3 mask, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        // Once the bindings array has been filled, the tags of the bound views are reset to null.
        this.mboundView4.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView5.setTag(null);
        // Storing this binding under the dataBinding key on the root view lets it be fetched from
        // that view later.
        root.setTag(mtp.media.karaoke.R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // A null value passes the cast, so setting null does not fail; the next pass binds
            // defaults instead.
            this.comment = (Comment) variable;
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
        // The local field count is 0, so no observable is registered and field changes are never
        // handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setVariable that runs during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = this.comment;
        java.lang.String commentUserAvatar = null;
        java.lang.String commentUserFullName = null;
        int countKaraokeColorBlack40CountKaraokeColorHeaderColor = 0;
        boolean commentLikeStatus = false;
        boolean commentLikeCountGT0 = false;
        int commentLikeCount = 0;
        java.lang.String commentLikeCountString = null;
        java.lang.String commentLikeCountGT0CountString = null;
        java.lang.String commentCreatedAt = null;
        User commentUser = null;

        // Both the comment bit 0x1 and the invalidation bit 0x2 fall in 0x3, so either one leads
        // to a full rebind. With a null comment every value keeps its default: null texts, like
        // status false and count 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (comment != null) {
                // read comment.user
                commentUser = comment.getUser();
                // read comment.createdAt
                commentCreatedAt = comment.getCreatedAt();
                // read comment.likeStatus
                commentLikeStatus = comment.getLikeStatus();
                // read comment.likeCount
                commentLikeCount = comment.getLikeCount();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(commentLikeStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                if (commentUser != null) {
                    // read comment.user.avatar
                    commentUserAvatar = commentUser.getAvatar();
                    // read comment.user.fullName
                    commentUserFullName = commentUser.getFullName();
                }

                // read comment.likeStatus ? @color/header_color : @color/black_40
                countKaraokeColorBlack40CountKaraokeColorHeaderColor = commentLikeStatus ? getColorFromResource(this.mboundView4, mtp.media.karaoke.R.color.header_color) : getColorFromResource(this.mboundView4, mtp.media.karaoke.R.color.black_40);

                // read comment.likeCount > 0
                commentLikeCountGT0 = commentLikeCount > 0;
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 marks a positive count, so the Integer.toString below runs only then;
                // bit 0x4 marks zero or a negative count.
                if(commentLikeCountGT0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read Integer.toString(comment.likeCount)
            commentLikeCountString = java.lang.Integer.toString(commentLikeCount);
        }

        // Example: likeCount 3 sets 0x8, yields "3" and mboundView5 shows "3". A likeCount of 0 or
        // less leaves the string null and picks "", so no number is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // read comment.likeCount > 0 ? Integer.toString(comment.likeCount) : ""
            commentLikeCountGT0CountString = commentLikeCountGT0 ? commentLikeCountString : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: likeStatus true tints mboundView4 with header_color and false tints it with
            // black_40. Both colors were resolved against mboundView4.
            this.mboundView4.setTextColor(countKaraokeColorBlack40CountKaraokeColorHeaderColor);
            // A null createdAt clears mboundView3 instead of calling UiUtilsKt.timeAgo.
            if (commentCreatedAt != null) UiUtilsKt.timeAgo(this.mboundView3, commentCreatedAt);
            else TextViewBindingAdapter.setText(this.mboundView3, null);
            TextViewBindingAdapter.setText(this.mboundView2, commentUserFullName);
            // The avatar string is null when the comment or its user is null, and it is passed to
            // loadImage as it is.
            UiUtilsKt.loadImage(this.mboundView1, commentUserAvatar, null, null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView5, commentLikeCountGT0CountString);
        }
    }


    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
