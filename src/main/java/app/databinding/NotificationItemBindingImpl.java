/*
 * Binds one notification card: a relative time, the message text (wrapped with the sender's name
 * when there is one), a background tint showing read state, and the sender's avatar. setVariable
 * stores the Notification and sets bit 0x1, and invalidateAll sets 0x2, both requesting a rebind.
 * executeBindings takes and clears the bits and, if either is set, reads the model and rewrites
 * all the views together.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Arrays;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Notification;
import mtp.media.karaoke.data.model.User;

public class NotificationItemBindingImpl extends BaseNotificationBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // btnMore has no bound expression; it is found by id into slot 5 and passed first to the
        // base class.
        sViewsWithIds.put(R.id.btnMore, 5);
    }
    // views
    public final CardView mboundView0;

    public long mDirtyFlags = -1L;

    public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[1], (AppCompatImageView) bindings[2]);

        this.titleView.setTag(null);

        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);

        this.subtitleView.setTag(null);

        this.rootLayout.setTag(null);

        this.arrowView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            this.notification = (Notification) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notification notification = this.notification;
        CharSequence content = null;
        long modeFlags = dirtyFlags & 0x3L;
        String message;
        String fullName;
        int backgroundColor;
        String avatar;
        String createdAt;
        if (modeFlags != 0L) {
            int read;
            User sender;
            // A null notification binds as unread, with no sender, time or message.
            if (notification != null) {
                read = notification.isRead();
                sender = notification.getSender();
                createdAt = notification.getCreatedAt();
                message = notification.getMessage();
            } else {
                read = 0;
                message = null;
                sender = null;
                createdAt = null;
            }
            // Read state is an int, and only 1 counts as read, so any other value gets the unread
            // tint.
            boolean isRead = read == 1;
            if (modeFlags != 0L) {
                dirtyFlags |= isRead ? 0x8L : 0x4L;
            }
            if (sender != null) {
                avatar = sender.getAvatar();
                fullName = sender.getFullName();
            } else {
                fullName = null;
                avatar = null;
            }
            // Read cards get a white background and unread ones teal_20.
            backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout,
                    isRead ? com.cgfay.media.R.color.white : R.color.teal_20);
        } else {
            backgroundColor = 0;
            message = null;
            fullName = null;
            createdAt = null;
            avatar = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Without a creation time the title is cleared rather than left showing an earlier
            // item's time.
            if (createdAt != null) UiUtilsKt.timeAgo(this.titleView, createdAt);
            else this.titleView.setText(null);
            // The plain message is set first; content replaces it below.
            TextViewBindingAdapter.setText(this.subtitleView, message);
            TextView subtitleView = this.subtitleView;
            // with a sender the message is shown inside the formatted notification text
            if (fullName != null) {
                // If the format string cannot be found, format and content both stay null, and the
                // subtitle ends up empty.
                String format = null;
                try {
                    format = subtitleView.getResources().getString(R.string.message_notification_content);
                } catch (Resources.NotFoundException e) {}
                if (format != null) {
                    // Name and message are HTML-escaped before formatting so that characters such
                    // as < or & show literally after Html.fromHtml; for example, a name A&B
                    // becomes A&amp;B and renders as A&B.
                    String text = String.format(format,
                            Arrays.copyOf(new Object[]{TextUtils.htmlEncode(fullName),
                                    message != null ? TextUtils.htmlEncode(message) : null}, 2));
                    content = Html.fromHtml(text);
                }
            } else {
                // Without a sender name, the raw message is shown with no formatting.
                content = message;
            }
            subtitleView.setText(content);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            // The avatar value, which may be null, goes to arrowView through loadImage with the
            // other arguments fixed.
            UiUtilsKt.loadImage(this.arrowView, avatar, null, null, null, true, false, true, 0, false, null, null, null);
        }
    }
}
