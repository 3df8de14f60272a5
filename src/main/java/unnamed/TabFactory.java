package unnamed;

import d1.x.c.j_2;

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
 * fragment. Constant names do not follow the result: HOLDER_ONE to HOLDER_FOUR give the comment,
 * diamond, coin and wallet pages, MODEL_FACTORY the feed, PLAYER_FACTORY explore, FEED_FACTORY the
 * selrovex, DISCOVER_FACTORY notifications and SEARCH_FACTORY the profile.
 */
public final class TabFactory extends d1.x.c.k implements d1.x.b.l {
    public static final TabFactory FEED_FACTORY = new TabFactory(10);
    public static final TabFactory HOLDER_FOUR = new TabFactory(5);
    public static final TabFactory HOLDER_ONE = new TabFactory(2);
    public static final TabFactory HOLDER_THREE = new TabFactory(4);
    public static final TabFactory HOLDER_TWO = new TabFactory(3);
    public static final TabFactory MODEL_FACTORY = new TabFactory(8);
    public static final TabFactory PAGE_FACTORY_ONE = new TabFactory(6);
    public static final TabFactory PAGE_FACTORY_TWO = new TabFactory(7);
    public static final TabFactory PLAYER_FACTORY = new TabFactory(9);
    public static final TabFactory SEARCH_FACTORY = new TabFactory(12);
    public static final TabFactory TAB_ONE = new TabFactory(0);
    public static final TabFactory TAB_TWO = new TabFactory(1);
    public static final TabFactory TRENDING_TAB;
    public static final TabFactory DUET_TAB = new TabFactory(14);
    public static final TabFactory DISCOVER_FACTORY = new TabFactory(11);
    public static final TabFactory RECOMMEND_TAB = new TabFactory(13);
    public static final TabFactory HOT_TAB = new TabFactory(15);
    /**
     * Only 0 to 16 build a fragment. A new value needs both a constant and a case, because
     * unmatched values throw a NullPointerException.
     */
    public final int value;

    static {
        TabFactory tabFactory = new TabFactory(16);
        TRENDING_TAB = tabFactory;
    }

    public TabFactory(int value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object b(Object obj) {
        // The list plays no part in choosing or configuring the fragment.
        List list = (List) obj;
        switch (this.value) {
            case 0:
                j_2.e(list, "it");
                // Values 0 and 1 build the same fragment type and differ only in the second
                // argument, 1 or 2.
                return RecordingFragment.Factory.newInstance$default(RecordingFragment.factory, 1, 0, 2);
            case 1:
                j_2.e(list, "it");
                return RecordingFragment.Factory.newInstance$default(RecordingFragment.factory, 2, 0, 2);
            case 2:
                j_2.e(list, "it");
                return new CommentFragment();
            case 3:
                j_2.e(list, "it");
                return new DiamondFragment();
            case 4:
                j_2.e(list, "it");
                return new CoinFragment();
            case 5:
                j_2.e(list, "it");
                return new WalletFragment();
            case 6:
                j_2.e(list, "it");
                // Values 6 and 7 differ only in the third argument, 0 or 1.
                return DuetInviteFragment.Companion.newInstance$default(DuetInviteFragment.companion, 0, 0, 0, false, 13);
            case 7:
                j_2.e(list, "it");
                return DuetInviteFragment.Companion.newInstance$default(DuetInviteFragment.companion, 0, 1, 0, false, 13);
            case 8:
                j_2.e(list, "it");
                return new FeedFragment();
            case 9:
                j_2.e(list, "it");
                return new ExploreFragment();
            case 10:
                j_2.e(list, "it");
                return new SelrovexFragment();
            case 11:
                j_2.e(list, "it");
                return new NotificationFragment();
            case 12:
                j_2.e(list, "it");
                return new ProfileFragment();
            case 13:
                j_2.e(list, "it");
                return SongFragment.companion.newInstance("recommend");
            case 14:
                j_2.e(list, "it");
                return SongFragment.companion.newInstance("duet");
            case 15:
                j_2.e(list, "it");
                return SongFragment.companion.newInstance("hot");
            case 16:
                j_2.e(list, "it");
                return SongFragment.companion.newInstance("trending");
            default:
                throw null;
        }
    }
}
