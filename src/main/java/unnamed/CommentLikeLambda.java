/*
 * Runs one of several actions for a comment list row, picked by mode at construction: modes 0 and
 * 1 toggle the like, mode 2 reports a reply click and mode 3 reports a click on the comment's
 * account. Each action goes through a callback fetched from the adapter. holder must be the row's
 * CommentItemBinding and listener the CommentAdapter. Every mode does nothing when the binding has
 * no comment, and any other mode throws NullPointerException from throw null.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import app.databinding.CommentItemBinding;
import app.comment.CommentAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Comment;

public final class CommentLikeLambda extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Chooses the branch in invoke; it is set once in the constructor.
     */
    public final int mode;
    /**
     * Binding whose comment and text views are read and written; it is cast to CommentItemBinding
     * on every call.
     */
    public final Object holder;
    /**
     * CommentAdapter that supplies the click callbacks. They are fetched again on each invoke, so
     * a callback replaced on the adapter is used by the next click.
     */
    public final Object listener;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode != 2) {
                    if (this.mode != 3) {
                        throw null;
                    }
                    Comment comment = ((CommentItemBinding)this.holder).comment;
                    if (comment != null) {
                        Function1<Comment, Unit> lVar = ((CommentAdapter)this.listener).getViewCommentAccountListener();
                        Intrinsics.checkNotNullExpressionValue(comment, "this");
                        lVar.invoke(comment);
                    }
                    return Unit.INSTANCE;
                }
                Comment comment = ((CommentItemBinding)this.holder).comment;
                if (comment != null) {
                    Function1<Comment, Unit> lVar = ((CommentAdapter)this.listener).getReplyClickListener();
                    Intrinsics.checkNotNullExpressionValue(comment, "this");
                    lVar.invoke(comment);
                }
                return Unit.INSTANCE;
            }
            Comment comment = ((CommentItemBinding)this.holder).comment;
            if (comment != null) {
                // The like callback runs before the local toggle below, so it sees the comment's
                // like status and count as they were before this click.
                Function1<Comment, Unit> lVar = ((CommentAdapter)this.listener).getLikeClickListener();
                Intrinsics.checkNotNullExpressionValue(comment, "this");
                lVar.invoke(comment);
                // Flips the status on the shared Comment object, then derives the count from the
                // new value. For status false and count 4, the status becomes true, the count
                // becomes 5 and the name gets the first color; a second click gives false and 4
                // again, with the second color.
                comment.setLikeStatus(!comment.getLikeStatus());
                if (comment.getLikeStatus()) {
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    ((CommentItemBinding)this.holder).textName.setTextColor(Color.parseColor("#0288d1"));
                } else {
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    ((CommentItemBinding)this.holder).textName.setTextColor(Color.parseColor("#66000000"));
                }
                // Shows the updated count as text in textReply.
                TextView textView = ((CommentItemBinding)this.holder).textReply;
                Intrinsics.checkNotNullExpressionValue(textView, "txtLikeCountComment");
                textView.setText(String.valueOf(comment.getLikeCount()));
            }
        } else {
            // Mode 0 repeats the mode 1 toggle step for step, so both modes behave the same.
            Comment comment2 = ((CommentItemBinding)this.holder).comment;
            if (comment2 != null) {
                Function1<Comment, Unit> lVar = ((CommentAdapter)this.listener).getLikeClickListener();
                Intrinsics.checkNotNullExpressionValue(comment2, "this");
                lVar.invoke(comment2);
                comment2.setLikeStatus(!comment2.getLikeStatus());
                if (comment2.getLikeStatus()) {
                    comment2.setLikeCount(comment2.getLikeCount() + 1);
                    ((CommentItemBinding)this.holder).textName.setTextColor(Color.parseColor("#0288d1"));
                } else {
                    comment2.setLikeCount(comment2.getLikeCount() - 1);
                    ((CommentItemBinding)this.holder).textName.setTextColor(Color.parseColor("#66000000"));
                }
                TextView textView2 = ((CommentItemBinding)this.holder).textReply;
                Intrinsics.checkNotNullExpressionValue(textView2, "txtLikeCountComment");
                textView2.setText(String.valueOf(comment2.getLikeCount()));
            }
        }
        return Unit.INSTANCE;
    }

    public CommentLikeLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
