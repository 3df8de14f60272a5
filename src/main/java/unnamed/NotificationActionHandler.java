/*
 * Reacts to a Notification passed in from NotificationFragment. A tap marks an unread item read,
 * both on the object and through the fragment's view model. It then asks goToScreen for an intent
 * built from the notification's type, content id and sub-content id, and navigates only if one
 * comes back. The menu path inflates a bottom sheet that shows the sender's avatar and message. It
 * wires the sheet's delete row to DeleteNotificationAction, which gets the fragment, the dialog
 * and the notification.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.cache.dao.UiUtilsKt;
import app.notification.ui.DeleteNotificationAction;
import app.notification.ui.NotificationFragment;
import app.notification.ui.NotificationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Notification;
import mtp.media.karaoke.data.model.User;

/**
 * Variant 0 handles a tap on a notification and variant 1 opens its menu sheet. host must be a
 * NotificationFragment.
 */
public final class NotificationActionHandler extends Lambda<Unit> implements Function1<Notification, Unit> {
    public final int variant;
    public final Object host;

    public NotificationActionHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.host = obj;
    }

    @Override
    public final Unit invoke(Notification notification) {
        // Any variant other than 0 or 1 throws a NullPointerException via throw null.
        switch (this.variant) {
            case 0:
                Notification notification2 = notification;
                NotificationFragment notificationFragment = (NotificationFragment) this.host;
                Objects.requireNonNull(notificationFragment);
                // Only an unread notification (isRead 0) is changed. The local copy is set to 1
                // before makeAsRead is called for its id, so a repeat tap finds it read
                // and skips this block.
                if (notification2.isRead() == 0) {
                    notification2.setRead(1);
                    NotificationViewModel notificationViewModel = notificationFragment.getViewModel();
                    int id = notification2.getId();
                    Objects.requireNonNull(notificationViewModel);
                    notificationViewModel.makeAsRead(1, 2, id);
                }
                // requireActivity throws IllegalStateException when the fragment is detached. When
                // goToScreen returns null nothing is opened, but the read mark above
                // still stands.
                FragmentActivity activity = notificationFragment.requireActivity();
                Intent intent = UiUtilsKt.goToScreen(activity, notification2.getType(), notification2.getContentId(), notification2.getSubContentId());
                if (intent != null) {
                    notificationFragment.navigateTo(intent);
                }
                return Unit.INSTANCE;
            case 1:
                Notification notification3 = notification;
                NotificationFragment notificationFragment2 = (NotificationFragment) this.host;
                // Inflating with a null parent drops the root view's layout_ attributes;
                // setContentView then places the view in the sheet's own container.
                View view = notificationFragment2.getLayoutInflater().inflate(R.layout.bottom_sheet_notification, null);
                BottomSheetDialog dialog = new BottomSheetDialog(notificationFragment2.requireContext(), R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(view);
                // The sheet is shown before its views are filled. The views below belong to the
                // inflated view the dialog already holds, so later text and image changes still
                // appear.
                dialog.show();
                ImageView imageView = view.findViewById(R.id.avatar);
                User sender = notification3.getSender();
                // A missing sender passes null as the image source; the remaining arguments are
                // fixed options passed as they stand.
                UiUtilsKt.loadImage(imageView, sender != null ? sender.getAvatar() : null, null, null, null, null, false, false, true, 0, false, null, null, null);
                TextView textView = view.findViewById(com.cgfay.media.R.id.message);
                // The text is first set to the message alone. With a sender, it is overwritten
                // below as full name, a space, then the message. For example, "A" and "liked" give
                // "A liked".
                textView.setText(notification3.getMessage());
                User sender2 = notification3.getSender();
                if (sender2 != null) {
                    TextView textView2 = view.findViewById(com.cgfay.media.R.id.message);
                    StringBuilder sb = new StringBuilder();
                    sb.append(sender2.getFullName());
                    sb.append(" ");
                    sb.append(notification3.getMessage());
                    textView2.setText(sb.toString());
                }
                LinearLayout menuDelete = view.findViewById(R.id.menuDelete);
                UiUtilsKt.setSingleClick(menuDelete, new DeleteNotificationAction(notificationFragment2, dialog, notification3));
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
