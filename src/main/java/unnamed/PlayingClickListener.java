package unnamed;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.comment.AddCommentCoroutine;
import app.comment.CommentViewModel;
import app.cache.dao.UiUtils;

import java.util.Objects;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;

/**
 * kind 0 resets the comment input, 1 focuses it, and 2 posts the typed comment. Other kinds raise
 * a NullPointerException.
 */
public final class PlayingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public PlayingClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            int i2 = 0;
            if (i != 1) {
                if (i == 2) {
                    EditText editText = (EditText) ((PlayingActivity) this.activity).findViewCached(R.id.writeComment);
                    Intrinsics.checkNotNullExpressionValue(editText, "writeComment");
                    String obj = editText.getText().toString();
                    // Empty or whitespace-only text shows a toast and posts nothing.
                    if (StringsKt.isBlank(obj)) {
                        UiUtils.showToast((PlayingActivity) this.activity, (int) R.string.msg_enter_comment_require, i2, 2);
                        return;
                    }
                    CommentViewModel viewModel = (CommentViewModel) ((PlayingActivity) this.activity).commentViewModel.getValue();
                    PlayingActivity playingActivity = (PlayingActivity) this.activity;
                    int i3 = playingActivity.recordingId;
                    // The reply ids are boxed, may be null, and are passed on unchanged.
                    Integer num = playingActivity.replyCommentId;
                    Integer num2 = playingActivity.replyUserId;
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter("r", "contentType");
                    Intrinsics.checkNotNullParameter(obj, "message");
                    // The coroutine receives the recording id, content type "r", the untrimmed
                    // text and both reply ids. The input field is not cleared here.
                    c.o.a.a.A(z0.o.a.d(viewModel), null, 0, new AddCommentCoroutine(viewModel, i3, "r", obj, num, num2, null), 3, null);
                    return;
                }
                throw null;
            }
            PlayingActivity.focusCommentInput((PlayingActivity) this.activity);
        } else {
            PlayingActivity.resetCommentInput((PlayingActivity) this.activity);
        }
    }
}
