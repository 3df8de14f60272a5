/*
 * Abstract binding base for the profile-editing layout. Its constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding. It then keeps final references
 * to seven views: the name and bio inputs, the avatar image, the container, and the title,
 * subtitle and save labels.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.ui.ProfileViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * Layout variable that a concrete subclass reads when it binds; it is null until set.
     */
    public ProfileViewModel viewModel;
    public final EditText nameEdit;
    public final EditText bioEdit;
    public final AppCompatImageView avatarImage;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView saveView;

    /**
     * Sixteen views arrive by position, so a subclass must pass them in exactly this order.
     */
    public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, TextView bioDisc, EditText nameEdit, EditText bioEdit
        , AppCompatImageView avatarImage, TextView discAvatarView, TextView discBioView
        , TextView discNameView, TextView labelView, TextView labelViewBio
        , LinearLayout container, Toolbar toolbar, TextView toolbarBack, TextView titleView
        , TextView subtitleView, TextView saveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.bioEdit = bioEdit;
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.saveView = saveView;
    }
}
