/*
 * Base binding for the main navigation layout: the constructor passes the binding component, root
 * view and observed-field count to ViewDataBinding and keeps only the ConstraintLayout container
 * as a public field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout containerLayout;

    public MainNavigationBinding(Object bindingComponent, View view, int localFieldCount
            , ConstraintLayout containerLayout
	    , BottomNavigationView navigation
	    , ViewPager viewpagerMain
    ) {

        super(bindingComponent, view, localFieldCount);
        this.containerLayout = containerLayout;
    }

}
