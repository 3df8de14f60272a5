/*
 * Declares the abstract base for a comment row binding. It holds the row's views as final fields:
 * name, subtitle, likes, comments, time and reply labels, the avatar, a more button and the action
 * row. It also holds the Comment being shown.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Comment;

public abstract class CommentItemBinding extends ViewDataBinding {

    public final TextView textName;
    public final TextView textSubtitle;
    public final LinearLayout layoutActions;
    public final TextView textLikes;
    public final TextView textComments;
    public final ImageView imageAvatar;
    public final TextView textTime;
    public final AppCompatImageView imageMore;
    public final TextView textReply;


    /**
     * A plain public field; nothing in this class notifies anyone or rebinds when it is assigned.
     */
    public Comment comment;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then keeps
     * the nine view references.
     */
    public CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView textName, TextView textSubtitle, LinearLayout layoutActions, TextView textLikes,
                                 TextView textComments, ImageView imageAvatar, TextView textTime, AppCompatImageView imageMore, TextView textReply) {
        super(_bindingComponent, _root, _localFieldCount);

        this.textName = textName;
        this.textSubtitle = textSubtitle;
        this.layoutActions = layoutActions;
        this.textLikes = textLikes;
        this.textComments = textComments;
        this.imageAvatar = imageAvatar;
        this.textTime = textTime;
        this.imageMore = imageMore;
        this.textReply = textReply;
    }
}
