/*
 * Abstract data-binding base for a tabbed pager screen with a toolbar. It forwards the component,
 * root and field count to ViewDataBinding, and of its views keeps only the toolbar line.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final View divider;

    public TabPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , TabLayout tabLayout
        , Toolbar toolbar
        , View toolbarLine
        , TextView toolbarTitle
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The toolbarLine argument is exposed under the name divider.
        this.divider = toolbarLine;
    }
}
