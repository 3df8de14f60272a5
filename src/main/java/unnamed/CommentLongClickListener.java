/*
 * Handles long clicks on comment items. For each of kinds 0, 1 and 2, it reads the Comment bound
 * in the CommentItemBinding held as source and passes it to the CommentAdapter's item click
 * listener, so the three kinds act the same. Source and adapter are stored as Object and cast on
 * every long click, so an object of the wrong type fails with ClassCastException only at that
 * point.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.CommentItemBinding;
import app.comment.CommentAdapter;

import mtp.media.karaoke.data.model.Comment;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object adapter;
    public final Object source;

    /**
     * The second argument becomes source and the third becomes adapter, which is the reverse of
     * the field declaration order.
     */
    public CommentLongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.adapter = obj2;
    }

    public final boolean onLongClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind == 2) {
                    // The comment is read when the click happens, so a rebound item passes its
                    // current comment.
                    Comment comment = ((CommentItemBinding) this.source).comment;
                    if (comment != null) {
                        Function1<Comment, Unit> function1 = ((CommentAdapter) this.adapter).getItemClickListener();
                        Intrinsics.checkNotNullExpressionValue(comment, "this");
                        function1.invoke(comment);
                    }
                    // Returns true even when no comment is bound; every branch that does not throw
                    // consumes the long click.
                    return true;
                }
                // Any kind other than 0, 1 or 2 throws NullPointerException.
                throw null;
            }
            Comment comment2 = ((CommentItemBinding) this.source).comment;
            if (comment2 != null) {
                Function1<Comment, Unit> function12 = ((CommentAdapter) this.adapter).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(comment2, "this");
                function12.invoke(comment2);
            }
            return true;
        }
        Comment comment3 = ((CommentItemBinding) this.source).comment;
        if (comment3 != null) {
            Function1<Comment, Unit> function13 = ((CommentAdapter) this.adapter).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(comment3, "this");
            function13.invoke(comment3);
        }
        return true;
    }
}
