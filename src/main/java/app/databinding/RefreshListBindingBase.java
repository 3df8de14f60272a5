/*
 * Abstract data-binding base for a refreshable list layout. It forwards the component, root and
 * field count to ViewDataBinding, and of the views passed in it keeps only the content layout and
 * the toolbar divider.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RefreshListBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    public RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout contentLayout
        , LottieAnimationView eq
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , View toolbarLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        // The toolbarLine argument is exposed under the name dividerView.
        this.dividerView = toolbarLine;
    }
}
