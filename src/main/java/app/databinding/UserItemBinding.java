/*
 * Abstract binding base for a user list item. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding. It keeps final references to the follow button, the
 * full-name and level labels, the RelativeLayout and the avatar image; the public user field is
 * the layout variable a subclass binds from.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.User;

public abstract class UserItemBinding extends ViewDataBinding {
    public User user;
    public final TextView followButton;
    public final TextView fullNameView;
    public final TextView levelView;
    public final RelativeLayout rootView;
    public final AppCompatImageView avatarImage;

    public UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView followButton, TextView fullNameView, TextView levelView
        , RelativeLayout rootView, AppCompatImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.fullNameView = fullNameView;
        this.levelView = levelView;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }
}
