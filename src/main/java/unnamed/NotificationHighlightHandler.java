/*
 * Handles a tap on one notification row. Kind 0 passes the row's Notification to the adapter's
 * item click listener, and kind 1 passes it to the more-button listener. Both kinds then paint the
 * row's root layout with the adapter's highlight color. Other kinds throw a NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.BaseNotificationBinding;
import app.notification.ui.NotificationAdapter;

import mtp.media.karaoke.data.model.Notification;

public final class NotificationHighlightHandler extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * A BaseNotificationBinding whose notification is read on every call, so the value bound at
     * tap time is the one used.
     */
    public final Object binding;
    /**
     * Cast to NotificationAdapter for the listeners and the highlight color.
     */
    public final Object owner;

    public NotificationHighlightHandler(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.binding = obj;
        this.owner = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Notification notification = ((BaseNotificationBinding) this.binding).notification;
            // With no bound notification, neither the listener runs nor the row is highlighted.
            if (notification != null) {
                Function1<Notification, Unit> listener = ((NotificationAdapter) this.owner).getMoreButtonClickListener();
                Intrinsics.checkNotNullExpressionValue(notification, "this");
                // The listener runs before the color is set, so an exception in the listener
                // leaves the row uncolored.
                listener.invoke(notification);
                ((BaseNotificationBinding) this.binding).rootLayout.setBackgroundColor(((NotificationAdapter) this.owner).getHighlightColor());
            }
            return Unit.INSTANCE;
        }
        Notification notification2 = ((BaseNotificationBinding) this.binding).notification;
        // Kind 0 follows the same null rule and order, using the item click listener.
        if (notification2 != null) {
            Function1<Notification, Unit> listener2 = ((NotificationAdapter) this.owner).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(notification2, "this");
            listener2.invoke(notification2);
            ((BaseNotificationBinding) this.binding).rootLayout.setBackgroundColor(((NotificationAdapter) this.owner).getHighlightColor());
        }
        return Unit.INSTANCE;
    }
}
