/*
 * Handles clicks on the comment controls of PlayingActivity. Kind 0 resets the comment input, kind
 * 1 focuses it, and kind 2 sends the writeComment text through the activity's CommentViewModel.
 * Along with the text it sends the recording id and the reply comment and reply user ids, all read
 * from the activity at click time. Blank input shows a long toast and nothing is sent.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.comment.CommentViewModel;
import app.cache.dao.UiUtilsKt;

import java.util.Objects;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;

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
                    // isBlank is true for empty or whitespace-only text, such as "   ", so that
                    // input never reaches the view model.
                    if (StringsKt.isBlank(obj)) {
                        UiUtilsKt.showToast((PlayingActivity) this.activity, R.string.msg_enter_comment_require, Toast.LENGTH_LONG);
                        return;
                    }
                    CommentViewModel viewModel = ((PlayingActivity) this.activity).getCommentViewModel();
                    PlayingActivity playingActivity = (PlayingActivity) this.activity;
                    int i3 = playingActivity.getRecordingId();
                    // The reply ids are boxed Integers passed on unchanged, so they can be null.
                    Integer num = playingActivity.getReplyCommentId();
                    Integer num2 = playingActivity.getReplyUserId();
                    // A null view model throws NullPointerException here, before anything is sent.
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter("r", "contentType");
                    Intrinsics.checkNotNullParameter(obj, "message");
                    // The view model posts the recording id, content type "r", the untrimmed
                    // text and both reply ids. The input field is not cleared here.
                    viewModel.addComment(i3, obj, "r", num, num2);
                    return;
                }
                // Kinds other than 0, 1 and 2 throw NullPointerException.
                throw null;
            }
            ((PlayingActivity) this.activity).focusCommentInput();
        } else {
            ((PlayingActivity) this.activity).resetCommentInput();
        }
    }
}
