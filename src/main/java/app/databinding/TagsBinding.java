/*
 * Abstract binding for a search tags screen with a bindable SearchViewModel. The constructor
 * receives header, pager, tab, toolbar and tag views but stores only tagGroup and divider, so the
 * other parameters cannot be reached through this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.search.SearchViewModel;
import me.gujun.android.taggroup.TagGroup;

public abstract class TagsBinding extends ViewDataBinding {
    @NonNull
    public final TagGroup tagGroup;
    @NonNull
    public final View divider;

    @Bindable
    public SearchViewModel mViewModel;

    public TagsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeIcon, TextView titleView, TextView subtitleView, LinearLayout headerLayout, ViewPager2 pageView, RecyclerView recyclerFollowers, CoordinatorLayout coordinator, LinearLayout footerLayout, TabLayout tabs, TagGroup suggestTagGroup, TagGroup tagGroup, Toolbar toolbar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // tagGroup is the second TagGroup parameter; suggestTagGroup, the first one, is not kept.
        this.tagGroup = tagGroup;
        this.divider = divider;
    }
}
