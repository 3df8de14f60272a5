/*
 * Abstract binding for a user row. It keeps the bound User in mUser and stores the name text,
 * avatar image, root layout and badge image passed in by a concrete subclass, after handing the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.User;

public abstract class UserItemBinding2 extends ViewDataBinding {

    public User mUser;
    public final TextView nameView;
    public final AppCompatImageView avatarView;
    public final RelativeLayout rootLayout;
    public final AppCompatImageView badgeView;
    public UserItemBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView nameView
        , AppCompatImageView avatarView
        , RelativeLayout rootLayout
        , AppCompatImageView badgeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
    }
}
