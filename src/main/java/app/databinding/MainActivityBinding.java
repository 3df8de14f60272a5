/*
 * Abstract binding base for the main screen layout. The constructor takes the layout's sixteen
 * views but passes only the binding component, root view and observed-field count to
 * ViewDataBinding. No view references or layout variables are held on this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class MainActivityBinding extends ViewDataBinding {

    /**
     * Parameters are matched by position, not by name: the ConstraintLayout comes first and the
     * ViewPager2 last.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout appBar, AppBarLayout bottomNav, RelativeLayout ivFollowing
        , TextView ivQuestion, RelativeLayout tabs, RelativeLayout toolbar
        , CollapsingToolbarLayout collapsingToolbarLayout, ImageView hamburgerCell
        , ImageButton ivAlbum, ImageView ivAvatar, ImageView ivLogo, RelativeLayout ivPlay
        , BackgroundMessageView statusView, TabLayout tabLayout, Toolbar toolbarInner
        , ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
