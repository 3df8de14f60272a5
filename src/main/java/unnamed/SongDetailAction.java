/*
 * A no-argument action for the song detail bottom sheet. Kind 0 starts SingActivity with the
 * song's id, and kind 1 starts DuetCreateActivity with the whole Song; both go through the
 * activity's startActivityWithAnimation and then dismiss the BottomSheetDialog. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity;

public final class SongDetailAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object activity;
    public final Object dialog;
    public final Object song;

    /**
     * Activity, song and dialog are stored as Object and cast on every call, so an object of the
     * wrong type fails only when the action runs.
     */
    public SongDetailAction(int i, Object obj, Object obj2, Object obj3) {
        super(0);
        this.kind = i;
        this.activity = obj;
        this.song = obj2;
        this.dialog = obj3;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((SongDetailActivity) this.activity).startActivityWithAnimation(DuetCreateActivity.Companion.createIntent((SongDetailActivity) this.activity, (Song) this.song));
                ((BottomSheetDialog) this.dialog).dismiss();
                return Unit.INSTANCE;
            }
            throw null;
        }
        ((SongDetailActivity) this.activity).startActivityWithAnimation(SingActivity.createIntent((SongDetailActivity) this.activity, ((Song) this.song).getId()));
        ((BottomSheetDialog) this.dialog).dismiss();
        return Unit.INSTANCE;
    }
}
