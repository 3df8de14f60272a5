/*
 * Forwards clicks on a suggested-user row to the UserSuggestionAdapter's callbacks. For the follow
 * button it also restyles the button from the user's follow status. Both modes read the user from
 * the row binding and do nothing when it is null.
 */
package unnamed;

import android.graphics.Color;

import app.databinding.UserItemBinding4;
import app.ui.user.UserSuggestionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

/**
 * Click handler for a suggested-user row. Mode 0 reports the row click and mode 1 the follow
 * button. holder must be a UserItemBinding4 and listener a UserSuggestionAdapter. Other modes throw
 * NullPointerException.
 */
public final class FollowButtonLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    /**
     * Row binding that gives the bound user and the follow button; it is cast to UserItemBinding4
     * on each call.
     */
    public final Object holder;
    public final Object listener;

    @Override
    public final Unit invoke() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            User user = ((UserItemBinding4)this.holder).mUser;
            if (user != null) {
                Function1<User, Unit> lVar2 = ((UserSuggestionAdapter)this.listener).getFollowClickListener();
                Intrinsics.checkNotNullExpressionValue(user, "this");
                // The follow callback runs first, and followStatus is read only afterwards. The
                // button therefore shows whatever status the user object holds once the callback
                // returns; this code never flips the status itself.
                lVar2.invoke(user);
                // True gives the gray background, the following text and dark gray text; false
                // gives the basic background, the follow text and white text.
                if (user.getFollowStatus()) {
                    ((UserItemBinding4)this.holder).followButton.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                    ((UserItemBinding4)this.holder).followButton.setText(R.string.txt_following);
                    ((UserItemBinding4)this.holder).followButton.setTextColor(Color.DKGRAY);
                } else {
                    ((UserItemBinding4)this.holder).followButton.setBackgroundResource(R.drawable.bg_button_basic_corners);
                    ((UserItemBinding4)this.holder).followButton.setText(R.string.txt_follow);
                    ((UserItemBinding4)this.holder).followButton.setTextColor(Color.WHITE);
                }
            }
        } else {
            User user2 = ((UserItemBinding4)this.holder).mUser;
            if (user2 != null) {
                Function1<User, Unit> lVar = ((UserSuggestionAdapter)this.listener).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(user2, "this");
                lVar.invoke(user2);
            }
        }
        return Unit.INSTANCE;
    }

    public FollowButtonLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
