/*
 * Abstract binding base that keeps one avatar image view as a final field and a public User field,
 * which starts null since the constructor never assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.User;

public abstract class BaseUserBinding extends ViewDataBinding {

    public final AppCompatImageView avatarView;
    public User user;

    public BaseUserBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
