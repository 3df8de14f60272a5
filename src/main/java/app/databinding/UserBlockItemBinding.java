/*
 * Declares the views and the user variable for a blocked-user list item, namely an unblock button,
 * a name label and an avatar image, which UserBlockItemBindingImpl fills in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.User;

public abstract class UserBlockItemBinding extends ViewDataBinding {

    /**
     * Written by UserBlockItemBindingImpl.setVariable, which then requests a rebind.
     */
    public User user;
    public final TextView unblockButton;
    public final TextView nameText;
    public final AppCompatImageView avatarImage;

    public UserBlockItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView unblockButton
        , TextView nameText
        , AppCompatImageView avatarImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unblockButton = unblockButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }
}
