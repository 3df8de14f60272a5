/*
 * Abstract base for tabbed screens that takes five views, e.g. from EqualizerPagerBinding, but
 * keeps only toolbarLine; the app bar, animation, tab strip and pager arguments are discarded.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedBinding extends ViewDataBinding {
    public final View toolbarLine;

    public TabbedBinding(Object obj, View view, int i, AppBarLayout appBarLayout, LottieAnimationView lottieAnimationView, TabLayout tabLayout, View toolbarLine, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.toolbarLine = toolbarLine;
    }
}
