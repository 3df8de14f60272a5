/*
 * Handles a tap on a user list row, chosen by kind. It reads the User from the UserItemBinding
 * held in binding and hands it to a listener from the UserListAdapter held in to. Kinds 0 and 1
 * both call the item click listener. Kind 2 calls the follow listener and then styles the follow
 * button from the user's follow status. A row without a user does nothing, and any other kind
 * throws.
 */
package unnamed;

import android.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.UserItemBinding;

import app.ui.user.UserListAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public final class UserFollowClick extends Lambda<Unit> implements Function0<Unit> {
    public final Object binding;
    public final int kind;
    public final Object to;

    public UserFollowClick(int kind, Object binding, Object to) {
        super(0);
        this.kind = kind;
        this.binding = binding;
        this.to = to;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        User user;
        // Kinds 0 and 1 share one body, and the nesting places kind 0's code last.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    user = ((UserItemBinding) this.binding).user;
                    if (user != null) {
                        Function1<User, Unit> listener = ((UserListAdapter) this.to).getFollowClickListener();
                        Intrinsics.checkNotNullExpressionValue(user, "this");
                        listener.invoke(user);
                        // Unlike RecordingActionHandler3, nothing here flips followStatus. The
                        // button shows whatever status the user holds after the listener returns,
                        // so if the listener leaves it unchanged the button keeps its style.
                        if (user.getFollowStatus()) {
                            ((UserItemBinding) this.binding).followButton.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                            ((UserItemBinding) this.binding).followButton.setText(R.string.txt_following);
                            ((UserItemBinding) this.binding).followButton.setTextColor(Color.DKGRAY);
                        } else {
                            ((UserItemBinding) this.binding).followButton.setBackgroundResource(R.drawable.bg_button_basic_corners);
                            ((UserItemBinding) this.binding).followButton.setText(R.string.txt_follow);
                            ((UserItemBinding) this.binding).followButton.setTextColor(Color.WHITE);
                        }
                    }
                    return Unit.INSTANCE;
                }
                throw null;
            }
            user = ((UserItemBinding) this.binding).user;
            if (user != null) {
                Function1<User, Unit> listener = ((UserListAdapter) this.to).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(user, "this");
                listener.invoke(user);
            }
            return Unit.INSTANCE;
        }
        user = ((UserItemBinding) this.binding).user;
        if (user != null) {
            Function1<User, Unit> listener = ((UserListAdapter) this.to).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(user, "this");
            listener.invoke(user);
        }
        return Unit.INSTANCE;
    }
}
