/*
 * Abstract binding for a user row that exposes the avatar image and the follow button, with a
 * bindable User. UserItemBindingImpl2 fills these fields and binds the user's name, label, avatar
 * and follow state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.User;

public abstract class UserItemBinding4 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final TextView followButton;

    @Bindable
    public User mUser;

    public UserItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatar, TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.followButton = followButton;
    }
}
