/*
 * Abstract binding for a profile toolbar layout, backed by a bindable ProfileViewModel. Of the
 * seven views passed in, only title, progressBar and actionText are kept as fields. The app bar,
 * action icon, content layout and toolbar are not retained.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.ui.ProfileViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView actionText;

    /**
     * Public and mutable; it starts null and this class never assigns it.
     */
    @Bindable
    public ProfileViewModel mViewModel;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextView title, ImageView actionIcon, LinearLayout contentLayout, ProgressBar progressBar, TextView actionText, Toolbar profileToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.progressBar = progressBar;
        this.actionText = actionText;
    }
}
