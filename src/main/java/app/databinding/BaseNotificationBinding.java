/*
 * Abstract binding base for a notification row: it keeps the icon, title, subtitle, root layout
 * and arrow views handed in by a subclass as final fields, and a public Notification field that
 * starts null because the constructor never sets it. It holds no binding logic; the first three
 * arguments go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.Notification;

public abstract class BaseNotificationBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final AppCompatImageView arrowView;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public Notification notification;

    public BaseNotificationBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleView, TextView subtitleView, LinearLayout rootLayout, AppCompatImageView arrowView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
    }
}
