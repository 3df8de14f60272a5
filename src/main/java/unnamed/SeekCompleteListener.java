/*
 * A mobile-ffmpeg execute callback for SingActivity. With return code 0 it deletes the given file
 * and continues recording from the songSeekBar's current progress; with any other code it resets
 * the recording. Kinds 0 and 1 take the same actions and differ only in the message strings passed
 * to checkNotNullParameter. Other kinds throw NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import mtp.media.karaoke.R;
import mtp.media.karaoke.addon.seekbar.CustomSeekBar;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class SeekCompleteListener implements com.arthenica.mobileffmpeg.ExecuteCallback {
    public final int kind;
    public final Object activity;
    public final Object file;

    public SeekCompleteListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.activity = obj;
        this.file = obj2;
    }

    @Override
    public final void apply(long j, int i) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            if (i != 0) {
                Intrinsics.checkNotNullParameter("Add silence to the end 111 error", "message");
                ((SingActivity) this.activity).resetRecording();
                return;
            }
            Intrinsics.checkNotNullParameter("Add silence to the end 111", "message");
            ((File) this.file).delete();
            SingActivity singActivity = (SingActivity) this.activity;
            CustomSeekBar customSeekBar = (CustomSeekBar) singActivity.findViewCached(R.id.songSeekBar);
            Intrinsics.checkNotNullExpressionValue(customSeekBar, "songSeekBar");
            // The resume position is the seek bar's progress at the moment the callback runs.
            singActivity.continueRecording(customSeekBar.getProgress());
        } else if (i != 0) {
            Intrinsics.checkNotNullParameter("seek 1 error", "message");
            ((SingActivity) this.activity).resetRecording();
        } else {
            Intrinsics.checkNotNullParameter("seek 1", "message");
            ((File) this.file).delete();
            SingActivity singActivity2 = (SingActivity) this.activity;
            CustomSeekBar customSeekBar2 = (CustomSeekBar) singActivity2.findViewCached(R.id.songSeekBar);
            Intrinsics.checkNotNullExpressionValue(customSeekBar2, "songSeekBar");
            singActivity2.continueRecording(customSeekBar2.getProgress());
        }
    }
}
