/*
 * Abstract binding for a tabbed profile layout with an app bar, tabs, toolbar, title and
 * ViewPager2.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileTabsBinding extends ViewDataBinding {

    public final android.view.View toolbarLine;
    /**
     * Only the toolbar line is kept as a field; the other five views are received but not stored
     * here.
     */
    public ProfileTabsBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar
        , android.view.View toolbarLine
        , android.widget.TextView toolbarTitle
        , androidx.viewpager2.widget.ViewPager2 vpPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLine = toolbarLine;
    }
}
