/*
 * A one-argument Kotlin function for explore list users. Kind 0 forwards the user to the
 * ExploreAdapter's user click listener and kind 1 to its follow click listener, and both return
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.explore.ExploreAdapter;

import mtp.media.karaoke.data.model.User;

public final class ExploreUserLambda extends Lambda<Unit> implements Function1<User, Unit> {
    public final int kind;
    public final Object adapter;
    public final Object extra;

    public ExploreUserLambda(int i, Object obj, Object obj2) {
        // Arity 1 matches the single User parameter of Function1.
        super(1);
        this.kind = i;
        this.adapter = obj;
        this.extra = obj2;
    }

    @Override
    public final Unit invoke(User user) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                User user2 = user;
                // A null user fails the Kotlin parameter check here, before any listener is
                // called.
                Intrinsics.checkNotNullParameter(user2, "it");
                ((ExploreAdapter) this.adapter).getFollowClickListener().invoke(user2);
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        User user3 = user;
        Intrinsics.checkNotNullParameter(user3, "it");
        ((ExploreAdapter) this.adapter).getUserClickListener().invoke(user3);
        return Unit.INSTANCE;
    }
}
