/*
 * Abstract binding for a profile app bar layout driven by a ProfileViewModel held in
 * mProfileViewModel; subclasses pass all mapped views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.profile.ui.ProfileViewModel;

public abstract class ProfileAppBarBinding extends ViewDataBinding {

    public ProfileViewModel mProfileViewModel;
    public final AppCompatImageView iconView;
    public final View profileToolbarLine;
    public final TextView titleView;
    /**
     * Of the nine views received, only iconView, profileToolbarLine and titleView are kept in
     * final fields. The message, app bar, content, loading, refresh and toolbar views are not
     * stored by this class.
     */
    public ProfileAppBarBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout messageLayout
        , AppBarLayout profileAppBarLayout
        , AppCompatImageView iconView
        , RelativeLayout profileContentLayout
        , ProgressBar profileLoadingBar
        , RecyclerView profileRefreshLayout
        , Toolbar profileToolbar
        , View profileToolbarLine
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.profileToolbarLine = profileToolbarLine;
        this.titleView = titleView;
    }
}
