package unnamed;

import android.graphics.Color;

import app.core.karaoke.databinding.UserItemBinding;
import app.ui.user.UserSuggestionAdapter;

import d1.x.c.j_2;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

/**
 * Click handler for a suggested-user row. Mode 0 reports the row click and mode 1 the follow
 * button. holder must be a UserItemBinding and listener a UserSuggestionAdapter. Other modes throw
 * NullPointerException.
 */
public final class FollowButtonLambda extends d1.x.c.k implements d1.x.b.a {
    public final int mode;
    public final Object holder;
    public final Object listener;

    @Override // d1.x.b.a
    public final Object c() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            User user = ((UserItemBinding)this.holder).user;
            // A row with no bound user ignores the click.
            if (user != null) {
                d1.x.b.l<User, d1.q> lVar2 = ((UserSuggestionAdapter)this.listener).followClickListener;
                j_2.d(user, "this");
                lVar2.b(user);
                // The button is restyled from the follow status read after the listener returns.
                // It only changes if the listener updated that status.
                if (user.getFollowStatus()) {
                    ((UserItemBinding)this.holder).name.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                    ((UserItemBinding)this.holder).name.setText(R.string.txt_following);
                    ((UserItemBinding)this.holder).name.setTextColor(Color.DKGRAY);
                } else {
                    ((UserItemBinding)this.holder).name.setBackgroundResource(R.drawable.bg_button_basic_corners);
                    ((UserItemBinding)this.holder).name.setText(R.string.txt_follow);
                    ((UserItemBinding)this.holder).name.setTextColor(-1);
                }
            }
        } else {
            User user2 = ((UserItemBinding)this.holder).user;
            if (user2 != null) {
                d1.x.b.l<User, d1.q> lVar = ((UserSuggestionAdapter)this.listener).itemClickListener;
                j_2.d(user2, "this");
                lVar.b(user2);
            }
        }
        return d1.q.a;
    }

    public FollowButtonLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
