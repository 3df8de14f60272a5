/*
 * Holds the views of a profile screen layout and a ProfileViewModel variable for a subclass to
 * bind. The constructor receives 33 views in a fixed order but stores only 14 of them in fields.
 * The rest, such as the header, the follow and message controls, the pager and the tab layout, are
 * taken and dropped, so they can be reached only through the view tree. viewModel has no setter in
 * this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.profile.ui.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Public and mutable; nothing in this class updates any view when it changes.
     */
    public ProfileViewModel viewModel;
    public final AppCompatImageView backButton;
    public final ImageView avatarImage;
    public final TextView fullNameText;
    public final TextView editButton;
    public final TextView birthdayText;
    public final TextView genderText;
    public final TextView bioText;
    public final TextView fullNameLabel;
    public final TextView birthdayLabel;
    public final TextView genderLabel;
    public final SwipeRefreshLayout refreshLayout;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Subclasses pass the views by position. Many neighbouring parameters are TextView or
     * LinearLayout, so a misordered argument still compiles and wires the wrong view to a field.
     */
    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout headerLayout
        , AppCompatImageView backButton
        , ImageView avatarImage
        , TextView fullNameText
        , ImageView btnFollow
        , LinearLayout followLayout
        , ImageView btnMessage
        , LinearLayout messageLayout
        , LinearLayout statsLayout
        , LinearLayout followersLayout
        , LinearLayout followingLayout
        , LinearLayout songsLayout
        , LinearLayout giftsLayout
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , TextView editButton
        , LottieAnimationView animationFollow
        , TextView birthdayText
        , TextView genderText
        , LinearLayout bioLayout
        , TextView bioText
        , ViewPager2 viewpager
        , AppBarLayout appBarLayout
        , TextView fullNameLabel
        , TextView birthdayLabel
        , TextView genderLabel
        , Toolbar toolbar
        , SwipeRefreshLayout refreshLayout
        , TabLayout tabLayout
        , LinearLayout tabContainer
        , View divider
        , TextView titleText
        , TextView subtitleText
        ) {
        // _localFieldCount tells the base class how many observed fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.fullNameText = fullNameText;
        this.editButton = editButton;
        this.birthdayText = birthdayText;
        this.genderText = genderText;
        this.bioText = bioText;
        this.fullNameLabel = fullNameLabel;
        this.birthdayLabel = birthdayLabel;
        this.genderLabel = genderLabel;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
