/*
 * Supplies the fragment for each tab or page through shared singleton callbacks. Each static
 * constant fixes a value, and invoke maps that value to a fragment, ignoring the list argument
 * apart from its null check. Values 0 and 1 build RecordingFragment pages, and 6 and 7 build
 * DuetInviteFragment pages. Values 13 to 16 build SongFragment pages for a named list, and the
 * rest call plain constructors.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.comment.CommentFragment;
import app.duet.invite.DuetInviteFragment;
import app.explore.ExploreFragment;
import app.feed.FeedFragment;
import app.karaoke.recording.RecordingFragment;
import app.notification.ui.NotificationFragment;
import app.profile.ui.ProfileFragment;
import app.selrovex.SongFragment;
import app.selrovex.SelrovexFragment;
import app.wallet.billing.CoinFragment;
import app.wallet.billing.DiamondFragment;
import app.wallet.billing.WalletFragment;

import java.util.List;

/**
 * Builds the fragment for one page. Only value decides which, and each call returns a new
 * fragment. Each constant is named after the tab id that getTabData gives it.
 */
public final class TabFactory extends Lambda<Fragment> implements Function1<List<String>, Fragment> {
    /**
     * Values are unique across the constants but not in declaration order. TRENDING gets 16 in the
     * static block below, which runs after every other constant has been built.
     */
    public static final TabFactory SING = new TabFactory(10);
    public static final TabFactory STAR = new TabFactory(5);
    public static final TabFactory COMMENT = new TabFactory(2);
    public static final TabFactory COIN = new TabFactory(4);
    public static final TabFactory DIAMOND = new TabFactory(3);
    public static final TabFactory FEED = new TabFactory(8);
    public static final TabFactory NEW = new TabFactory(6);
    public static final TabFactory TOP = new TabFactory(7);
    public static final TabFactory EXPLORE = new TabFactory(9);
    public static final TabFactory PROFILE = new TabFactory(12);
    public static final TabFactory FOLLOWING = new TabFactory(0);
    public static final TabFactory NEARBY = new TabFactory(1);
    /**
     * Final with no initializer, so it must be assigned exactly once, which the static block does.
     */
    public static final TabFactory TRENDING;
    public static final TabFactory DUET = new TabFactory(14);
    public static final TabFactory NOTIFICATION = new TabFactory(11);
    public static final TabFactory RECOMMEND = new TabFactory(13);
    public static final TabFactory HOT = new TabFactory(15);
    /**
     * Fixed per instance; only 0 to 16 are handled, and any other value makes invoke throw.
     */
    public final int value;

    static {
        TabFactory tabFactory = new TabFactory(16);
        TRENDING = tabFactory;
    }

    public TabFactory(int value) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.value = value;
    }

    @Override
    public final Fragment invoke(List<String> list) {
        switch (this.value) {
            case 0:
                // The list is checked for null in every case but never read, so its contents
                // cannot change which fragment is built.
                Intrinsics.checkNotNullParameter(list, "it");
                // FOLLOWING and NEARBY differ only in the first argument, 1 versus 2; the second
                // is 0 for both.
                return RecordingFragment.Companion.newInstance(1, 0);
            case 1:
                Intrinsics.checkNotNullParameter(list, "it");
                return RecordingFragment.Companion.newInstance(2, 0);
            case 2:
                Intrinsics.checkNotNullParameter(list, "it");
                return new CommentFragment();
            case 3:
                Intrinsics.checkNotNullParameter(list, "it");
                return new DiamondFragment();
            case 4:
                Intrinsics.checkNotNullParameter(list, "it");
                return new CoinFragment();
            case 5:
                Intrinsics.checkNotNullParameter(list, "it");
                return new WalletFragment();
            case 6:
                Intrinsics.checkNotNullParameter(list, "it");
                // NEW and TOP differ only in the second argument, 0 versus 1; the other arguments
                // are 0, 0 and false for both.
                return DuetInviteFragment.Companion.newInstance(0, 0, 0, false);
            case 7:
                Intrinsics.checkNotNullParameter(list, "it");
                return DuetInviteFragment.Companion.newInstance(0, 1, 0, false);
            case 8:
                Intrinsics.checkNotNullParameter(list, "it");
                return new FeedFragment();
            case 9:
                Intrinsics.checkNotNullParameter(list, "it");
                return new ExploreFragment();
            case 10:
                Intrinsics.checkNotNullParameter(list, "it");
                return new SelrovexFragment();
            case 11:
                Intrinsics.checkNotNullParameter(list, "it");
                return new NotificationFragment();
            case 12:
                Intrinsics.checkNotNullParameter(list, "it");
                return new ProfileFragment();
            case 13:
                Intrinsics.checkNotNullParameter(list, "it");
                // Cases 13 to 16 pass a lowercase list name to SongFragment: "recommend", "duet",
                // "hot" and "trending" for RECOMMEND, DUET, HOT and TRENDING.
                return SongFragment.Companion.newInstance("recommend");
            case 14:
                Intrinsics.checkNotNullParameter(list, "it");
                return SongFragment.Companion.newInstance("duet");
            case 15:
                Intrinsics.checkNotNullParameter(list, "it");
                return SongFragment.Companion.newInstance("hot");
            case 16:
                Intrinsics.checkNotNullParameter(list, "it");
                return SongFragment.Companion.newInstance("trending");
            default:
                // Reachable only through an instance built with a value outside 0 to 16 via the
                // public constructor; throw null raises a NullPointerException.
                throw null;
        }
    }
}
