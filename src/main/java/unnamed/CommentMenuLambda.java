package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import app.storage.prefs.PrefsHolder;
import app.core.karaoke.data.common.util.view.ViewUtils;
import app.comment.CommentFragment;

import d1.x.c.j_2;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Comment;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;

/**
 * One-argument comment callback chosen by mode. host must be a CommentCallbacks whose this$0 is
 * the owning CommentFragment, and every mode expects a Comment. Other modes throw
 * NullPointerException.
 */
public final class CommentMenuLambda extends d1.x.c.k implements d1.x.b.l {
    public final int mode;
    public final Object host;

    @Override // d1.x.b.l
    public final Object b(Object o) {
        switch (this.mode) {
            case 0: {
                Comment comment = (Comment) o;
                j_2.e(comment, "it");
                z0.o.c.m fragment = ((CommentCallbacks)this.host).this$0;
                // Mode 0 builds the comment's bottom-sheet menu. The sheet is shown before its
                // items are wired. Each item action receives the fragment, the comment and the
                // dialog.
                View view = fragment.F().inflate(R.layout.bottom_sheet_comment_menu, null);
                c.n.b.e.i.d dialog = new c.n.b.e.i.d(fragment.H0());
                dialog.setContentView(view);
                dialog.show();
                j_2.d(view, "view");
                LinearLayout menuReply = (LinearLayout) view.findViewById(R.id.menuReply);
                j_2.d(menuReply, "view.menuReply");
                ViewUtils.setOnClick(menuReply, new CommentMenuItemLambda(0, fragment, comment, dialog));
                LinearLayout menuReport = (LinearLayout) view.findViewById(R.id.menuReport);
                j_2.d(menuReport, "view.menuReport");
                ViewUtils.setOnClick(menuReport, new CommentMenuItemLambda(1, fragment, comment, dialog));
                LinearLayout menuCopy = (LinearLayout) view.findViewById(R.id.menuCopy);
                j_2.d(menuCopy, "view.menuCopy");
                ViewUtils.setOnClick(menuCopy, new CommentMenuItemLambda(2, fragment, comment, dialog));
                // Delete stays visible only under the condition below. In every other case,
                // including when no user is signed in, it is removed with gone.
                int userId = comment.getUserId();
                SharedPreferences preferences = PrefsHolder.preferences;
                // An unset preference store ends this path in an exception rather than hiding
                // delete.
                if (preferences == null) {
                    j_2.l("preferences");
                    throw null;
                }
                String json = preferences.getString("current_user", null);
                User user = new c.n.e.l().a().b(json, User.class);
                // Only the author may delete a comment, and only while it has no replies
                if (user != null && userId == user.getId() && comment.getReplyCount() == 0) {
                    LinearLayout menuDelete = (LinearLayout) view.findViewById(R.id.menuDelete);
                    j_2.d(menuDelete, "view.menuDelete");
                    ViewUtils.setOnClick(menuDelete, new CommentMenuItemLambda(3, fragment, comment, dialog));
                } else {
                    LinearLayout menuDelete = (LinearLayout) view.findViewById(R.id.menuDelete);
                    j_2.d(menuDelete, "view.menuDelete");
                    ViewUtils.gone(menuDelete);
                }
                break;
            }
            case 1: {
                Comment comment = (Comment) o;
                j_2.e(comment, "it");
                CommentFragment.CommentListener commentListener = ((CommentCallbacks)this.host).this$0.listener;
                // With no listener attached, the click is dropped.
                if (commentListener != null) {
                    commentListener.onCommentClick(comment);
                }
                break;
            }
            case 2: {
                Comment comment = (Comment) o;
                j_2.e(comment, "it");
                CommentFragment.CommentListener commentListener2 = ((CommentCallbacks)this.host).this$0.listener;
                if (commentListener2 != null) {
                    commentListener2.onCommentAccountClick(comment);
                }
                break;
            }
            // Opens the author's profile unless the author is the signed-in user. With no
            // signed-in user it always opens.
            case 3: {
                Comment comment = (Comment) o;
                j_2.e(comment, "it");
                CommentFragment fragment = ((CommentCallbacks)this.host).this$0;
                int userId = comment.getUserId();
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    j_2.l("preferences");
                    throw null;
                }
                String json = preferences.getString("current_user", null);
                User user = new c.n.e.l().a().b(json, User.class);
                if (user == null || userId != user.getId()) {
                    Context context = fragment.H0();
                    j_2.d(context, "requireContext()");
                    fragment.c1(ProfileActivity.Companion.createIntent(context, comment.getUserId()));
                }
                break;
            }
            default:
                throw null;
        }
        return d1.q.a;
    }

    public CommentMenuLambda(int i, Object obj) {
        super(1);
        this.mode = i;
        this.host = obj;
    }
}
