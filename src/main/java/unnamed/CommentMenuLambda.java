/*
 * Handles a comment passed in from CommentFragment, with one action per mode. Mode 0 opens a
 * bottom-sheet menu for the comment, modes 1 and 2 forward a comment click or an account click to
 * the fragment's listener, and mode 3 opens the author's profile. Modes 0 and 3 compare the
 * comment's user id with the signed-in user. They read that user as JSON under "current_user" from
 * PrefsHolder.preferences and parse it with Gson. Both throw UninitializedPropertyAccessException
 * if those preferences were never set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;

import app.cache.dao.UiUtilsKt;
import app.storage.prefs.PrefsHolder;
import app.comment.CommentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Comment;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;

/**
 * One-argument comment callback chosen by mode. host must be the owning CommentFragment, and
 * every mode expects a Comment. Other modes throw
 * NullPointerException.
 */
public final class CommentMenuLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Selects the switch case; it is fixed at construction.
     */
    public final int mode;
    /**
     * The CommentFragment whose inflater, context, listener and startActivity are used.
     */
    public final Object host;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object o) {
        switch (this.mode) {
            case 0: {
                Comment comment = (Comment) o;
                Intrinsics.checkNotNullParameter(comment, "it");
                CommentFragment fragment = (CommentFragment)this.host;
                // The menu view is inflated without a parent, and the dialog is shown before its
                // rows are wired. Each handler below receives the fragment, the comment and this
                // dialog.
                View view = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_comment_menu, null);
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                dialog.setContentView(view);
                dialog.show();
                Intrinsics.checkNotNullExpressionValue(view, "view");
                LinearLayout menuReply = view.findViewById(R.id.menuReply);
                Intrinsics.checkNotNullExpressionValue(menuReply, "view.menuReply");
                // Reply, report and copy rows are wired for every comment, with
                // CommentActionHandler modes 0, 1 and 2, each through the shared setSingleClick
                // helper.
                UiUtilsKt.setSingleClick(menuReply, new CommentActionHandler(0, fragment, comment, dialog));
                LinearLayout menuReport = view.findViewById(R.id.menuReport);
                Intrinsics.checkNotNullExpressionValue(menuReport, "view.menuReport");
                UiUtilsKt.setSingleClick(menuReport, new CommentActionHandler(1, fragment, comment, dialog));
                LinearLayout menuCopy = view.findViewById(R.id.menuCopy);
                Intrinsics.checkNotNullExpressionValue(menuCopy, "view.menuCopy");
                UiUtilsKt.setSingleClick(menuCopy, new CommentActionHandler(2, fragment, comment, dialog));
                int userId = comment.getUserId();
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // A missing "current_user" entry gives Gson null, which parses to a null user. A
                // null user never matches the author, so the delete row is removed.
                String json = preferences.getString("current_user", null);
                User user = new GsonBuilder().create().fromJson(json, User.class);
                // Only the author may delete a comment, and only while it has no replies
                if (user != null && userId == user.getId() && comment.getReplyCount() == 0) {
                    LinearLayout menuDelete = view.findViewById(R.id.menuDelete);
                    Intrinsics.checkNotNullExpressionValue(menuDelete, "view.menuDelete");
                    UiUtilsKt.setSingleClick(menuDelete, new CommentActionHandler(3, fragment, comment, dialog));
                } else {
                    LinearLayout menuDelete = view.findViewById(R.id.menuDelete);
                    Intrinsics.checkNotNullExpressionValue(menuDelete, "view.menuDelete");
                    // Removing the row keeps delete out of the menu for other users' comments and
                    // for comments that have replies. For example, a comment by user 7 with
                    // replyCount 2 loses the row even when user 7 is signed in.
                    UiUtilsKt.remove(menuDelete);
                }
                break;
            }
            case 1: {
                Comment comment = (Comment) o;
                Intrinsics.checkNotNullParameter(comment, "it");
                // A null listener makes the click a no-op rather than an error; mode 2 follows the
                // same rule.
                CommentFragment.OnCommentInteractionListener commentListener = ((CommentFragment)this.host).getListener();
                if (commentListener != null) {
                    commentListener.onCommentClick(comment);
                }
                break;
            }
            case 2: {
                Comment comment = (Comment) o;
                Intrinsics.checkNotNullParameter(comment, "it");
                CommentFragment.OnCommentInteractionListener commentListener2 = ((CommentFragment)this.host).getListener();
                if (commentListener2 != null) {
                    commentListener2.onCommentAccountClick(comment);
                }
                break;
            }
            case 3: {
                Comment comment = (Comment) o;
                Intrinsics.checkNotNullParameter(comment, "it");
                CommentFragment fragment = (CommentFragment)this.host;
                int userId = comment.getUserId();
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                String json = preferences.getString("current_user", null);
                User user = new GsonBuilder().create().fromJson(json, User.class);
                // The profile opens for anyone but the signed-in author, including when no user is
                // stored. On the signed-in user's own comment the call does nothing.
                if (user == null || userId != user.getId()) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    fragment.startActivity(ProfileActivity.ProfileLauncher.createIntent(context, comment.getUserId()));
                }
                break;
            }
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public CommentMenuLambda(int i, Object obj) {
        super(1);
        this.mode = i;
        this.host = obj;
    }
}
