/*
 * Runs one of nine click actions for a recording row, chosen by kind. Each action reads the
 * recording from the RecordingDetailBindingBase held in binding and passes it to a listener taken
 * from the RecordingAdapter held in to. Kinds 0, 2 to 5, 7 and 8 only forward the recording. Kind
 * 1 also flips the like status and count and redraws the like badge and count. Kind 6 flips the
 * user's follow status before notifying and then restyles the follow button. Every kind does
 * nothing when the binding has no recording, and any kind outside 0 to 8 throws.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.RecordingDetailBindingBase;
import app.karaoke.recording.RecordingAdapter;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public final class RecordingActionHandler3 extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Held as Object and cast to RecordingDetailBindingBase on each call, so a wrong type fails
     * with ClassCastException only when invoke runs.
     */
    public final Object binding;
    /**
     * Selects the action: 0 item, 1 like, 2 comment, 3 share, 4 gift, 5 account, 6 follow, 7 join
     * duet or invite, 8 more.
     */
    public final int kind;
    /**
     * The RecordingAdapter whose listener getters supply the callbacks; a listener is fetched
     * fresh on every tap, not cached here.
     */
    public final Object to;

    public RecordingActionHandler3(int kind, Object binding, Object to) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.binding = binding;
        this.to = to;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        Recording recording;
        Function1<Recording, Unit> listener;
        // The nested tests walk kind upward from 0, and each action's body sits after the closing
        // brace of the test that excludes it, so kind 0's code is at the bottom.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        if (i == 8) {
                                            recording = ((RecordingDetailBindingBase) this.binding).recording;
                                            if (recording != null) {
                                                listener = ((RecordingAdapter) this.to).getMoreClickListener();
                                                // The "this" label is only the name reported on
                                                // failure; recording was checked just above, so this
                                                // check cannot fail here.
                                                Intrinsics.checkNotNullExpressionValue(recording, "this");
                                                listener.invoke(recording);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                        // Reached for any kind other than 0 to 8; throw null
                                        // raises a NullPointerException.
                                        throw null;
                                    }
                                    recording = ((RecordingDetailBindingBase) this.binding).recording;
                                    if (recording != null) {
                                        listener = ((RecordingAdapter) this.to).getJoinDuetOrInviteClickListener();
                                        Intrinsics.checkNotNullExpressionValue(recording, "this");
                                        listener.invoke(recording);
                                    }
                                    return Unit.INSTANCE;
                                }
                                recording = ((RecordingDetailBindingBase) this.binding).recording;
                                if (recording != null) {
                                    // A recording without a user makes the follow tap a no-op: the
                                    // listener is not called and the button is left as it is.
                                    User user = recording.getUser();
                                    if (user != null) {
                                        // The status is flipped before the listener runs, so the
                                        // listener sees the new value; e.g. false becomes true,
                                        // the listener gets the recording, and the button takes
                                        // the following style.
                                        user.setFollowStatus(!user.getFollowStatus());
                                        listener = ((RecordingAdapter) this.to).getFollowClickListener();
                                        Intrinsics.checkNotNullExpressionValue(recording, "this");
                                        listener.invoke(recording);
                                        // Styling reads the already flipped status: true gives the
                                        // gray background, following text and dark gray text, and
                                        // false gives the plain background, follow text and white
                                        // text.
                                        if (user.getFollowStatus()) {
                                            ((RecordingDetailBindingBase) this.binding).followButton.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                                            ((RecordingDetailBindingBase) this.binding).followButton.setText(R.string.txt_following);
                                            ((RecordingDetailBindingBase) this.binding).followButton.setTextColor(Color.DKGRAY);
                                        } else {
                                            ((RecordingDetailBindingBase) this.binding).followButton.setBackgroundResource(R.drawable.bg_button_basic_corners);
                                            ((RecordingDetailBindingBase) this.binding).followButton.setText(R.string.txt_follow);
                                            ((RecordingDetailBindingBase) this.binding).followButton.setTextColor(Color.WHITE);
                                        }
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                            recording = ((RecordingDetailBindingBase) this.binding).recording;
                            if (recording != null) {
                                listener = ((RecordingAdapter) this.to).getAccountClickListener();
                                Intrinsics.checkNotNullExpressionValue(recording, "this");
                                listener.invoke(recording);
                            }
                            return Unit.INSTANCE;
                        }
                        recording = ((RecordingDetailBindingBase) this.binding).recording;
                        if (recording != null) {
                            listener = ((RecordingAdapter) this.to).getGiftClickListener();
                            Intrinsics.checkNotNullExpressionValue(recording, "this");
                            listener.invoke(recording);
                        }
                        return Unit.INSTANCE;
                    }
                    recording = ((RecordingDetailBindingBase) this.binding).recording;
                    if (recording != null) {
                        listener = ((RecordingAdapter) this.to).getShareClickListener();
                        Intrinsics.checkNotNullExpressionValue(recording, "this");
                        listener.invoke(recording);
                    }
                    return Unit.INSTANCE;
                }
                recording = ((RecordingDetailBindingBase) this.binding).recording;
                if (recording != null) {
                    listener = ((RecordingAdapter) this.to).getCommentClickListener();
                    Intrinsics.checkNotNullExpressionValue(recording, "this");
                    listener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            recording = ((RecordingDetailBindingBase) this.binding).recording;
            if (recording != null) {
                listener = ((RecordingAdapter) this.to).getLikeClickListener();
                Intrinsics.checkNotNullExpressionValue(recording, "this");
                // Unlike the follow action, the listener runs before the like status is flipped,
                // so it sees the status from before the tap.
                listener.invoke(recording);
                recording.setLikeStatus(!recording.getLikeStatus());
                if (recording.getLikeStatus()) {
                    // The count moves with the new status; e.g. liking a recording at 4 likes
                    // shows 5, and unliking it shows 4 again.
                    recording.setLikeCount(recording.getLikeCount() + 1);
                    ((RecordingDetailBindingBase) this.binding).badgeImage.setImageResource(R.drawable.ic_like_active);
                } else {
                    recording.setLikeCount(recording.getLikeCount() - 1);
                    ((RecordingDetailBindingBase) this.binding).badgeImage.setImageResource(R.drawable.ic_like);
                }
                // The like count is written into the view bound as userText; the label given to
                // the null check is only the name reported on failure.
                TextView textView = ((RecordingDetailBindingBase) this.binding).userText;
                Intrinsics.checkNotNullExpressionValue(textView, "txtLikeCount");
                textView.setText(String.valueOf(recording.getLikeCount()));
            }
            return Unit.INSTANCE;
        }
        recording = ((RecordingDetailBindingBase) this.binding).recording;
        if (recording != null) {
            listener = ((RecordingAdapter) this.to).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(recording, "this");
            listener.invoke(recording);
        }
        return Unit.INSTANCE;
    }
}
