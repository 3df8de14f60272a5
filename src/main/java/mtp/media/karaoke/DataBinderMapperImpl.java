/*
 * Turns a layout id into the binding class that wraps that layout's inflated root view, and turns
 * a root tag back into a layout id. A static table gives each known layout an index from 1 to 75.
 * getDataBinder splits that index into blocks of 50, picks the case for it, checks that the root
 * view's tag is exactly "layout/<name>_0" and then builds the binding, throwing when the tag is
 * missing or different. getLayoutId works the other way: it finds a layout id from such a tag
 * through reflection on R.layout and accepts only ids that are in the same table. The table, the
 * index cases and the tag strings must be changed together, because the dispatch relies only on
 * the table's index.
 */
package mtp.media.karaoke;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringHelper;

import app.databinding.ActivityListBindingImpl;
import app.databinding.BackgroundItemBinding;
import app.databinding.CheckInBindingImpl2;
import app.databinding.CheckInBindingImpl;
import app.databinding.CoinsBinding;
import app.databinding.CommentItemBindingImpl;
import app.databinding.DiamondBadgeBinding;
import app.databinding.DuetInviteBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.ExploreItemBindingImpl;
import app.databinding.EqualizerPagerBinding;
import app.databinding.FragmentHostBindingImpl;
import app.databinding.GiftItemBindingImpl2;
import app.databinding.GiftItemBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.InviteBinding;
import app.databinding.ItemPlayingGiftRankingBinding;
import app.databinding.KeywordItemBinding2;
import app.databinding.KaraokeVideoBinding;
import app.databinding.ListContentBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.ListScreenBindingImpl2;
import app.databinding.ListStatusBinding;
import app.databinding.LoginBinding;
import app.databinding.MainBindingImpl;
import app.databinding.MainNavigationBindingImpl;
import app.databinding.MedalBinding;
import app.databinding.MessageBinding;
import app.databinding.MessageBindingImpl2;
import app.databinding.MessageBindingImpl;
import app.databinding.MessageListBindingImpl;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.PostingBinding;
import app.databinding.PrivacyOptionBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressRecyclerBindingImpl;
import app.databinding.ProfileHeaderBinding;
import app.databinding.RankingItemBindingImpl;
import app.databinding.RecordingCardBinding2;
import app.databinding.RecordingItemBinding3;
import app.databinding.RecordingItemBinding;
import app.databinding.RecordingItemBindingImpl;
import app.databinding.RecordingPreviewBindingImpl;
import app.databinding.RefreshListBinding5;
import app.databinding.RefreshListBinding;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RefreshListFragmentBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.SearchPageBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SimpleCardBinding;
import app.databinding.SingBinding;
import app.databinding.SongDetailBinding;
import app.databinding.SongItemBinding2;
import app.databinding.SongItemBinding3;
import app.databinding.SongPlayerBinding;
import app.databinding.StarsBinding;
import app.databinding.StatusListBinding;
import app.databinding.StatusListBindingImpl;
import app.databinding.TabsBinding;
import app.databinding.TabsPagerBinding;
import app.databinding.TaskItemBinding2;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.ToolbarScreenBindingImpl;
import app.databinding.UserAvatarBindingImpl;
import app.databinding.UserBlockItemBindingImpl;
import app.databinding.UserItemBinding3;
import app.databinding.UserItemBindingImpl2;
import app.databinding.UserItemBindingImpl;
import app.databinding.UserLevelBindingImpl;
import app.databinding.UserLevelBinding;
import app.databinding.UserProfileBinding;
import app.databinding.VideoEditorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx data binding DataBinderMapper, which the data binding runtime asks for
 * bindings, layout ids and BR names. It has no instance state, so each method depends only on its
 * arguments and on the static table below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal binding indices, starting at 1.
    public static final SparseIntArray layoutIdToBindingId;

    static {
        // The capacity of 75 matches the number of puts below. Indices start at 1 because
        // SparseIntArray.get returns 0 for a key it does not hold, so 0 has to mean "no binding
        // for this layout" in getDataBinder, in the array form of getDataBinder and in
        // getLayoutId.
        SparseIntArray sparseIntArray = new SparseIntArray(75);
        layoutIdToBindingId = sparseIntArray;
        // This first put goes through the local variable, which is the same object as the field,
        // so all 75 entries end up in one array.
        sparseIntArray.put(R.layout.block_activity, 1);
        layoutIdToBindingId.put(R.layout.coin_fragment, 2);
        layoutIdToBindingId.put(R.layout.comment_fragment, 3);
        layoutIdToBindingId.put(R.layout.diamond_fragment, 4);
        layoutIdToBindingId.put(R.layout.draft_fragment, 5);
        layoutIdToBindingId.put(R.layout.duet_activity, 6);
        layoutIdToBindingId.put(R.layout.duet_create_activity, 7);
        layoutIdToBindingId.put(R.layout.duet_invite_fragment, 8);
        layoutIdToBindingId.put(R.layout.duet_owner_activity, 9);
        layoutIdToBindingId.put(R.layout.explore_fragment, 10);
        layoutIdToBindingId.put(R.layout.explore_recording_activity, 11);
        layoutIdToBindingId.put(R.layout.fan_gift_activity, 12);
        layoutIdToBindingId.put(R.layout.feed_fragment, 13);
        // Each index is one more than the one before, with no gaps, and the case numbers in
        // getDataBinder follow the same numbering. If a layout were put twice, SparseIntArray
        // would keep only the later index, and the earlier case would no longer be reachable for
        // it.
        layoutIdToBindingId.put(R.layout.fragment_background, 14);
        layoutIdToBindingId.put(R.layout.fragment_loadmore_refresh, 15);
        layoutIdToBindingId.put(R.layout.gift_fragment, 16);
        layoutIdToBindingId.put(R.layout.image_activity, 17);
        layoutIdToBindingId.put(R.layout.image_fragment, 18);
        layoutIdToBindingId.put(R.layout.item_background, 19);
        layoutIdToBindingId.put(R.layout.item_checkin_day, 20);
        layoutIdToBindingId.put(R.layout.item_comment, 21);
        layoutIdToBindingId.put(R.layout.item_diamond_sku, 22);
        layoutIdToBindingId.put(R.layout.item_draft, 23);
        layoutIdToBindingId.put(R.layout.item_duet_invite, 24);
        layoutIdToBindingId.put(R.layout.item_duet_owner_joined, 25);
        layoutIdToBindingId.put(R.layout.item_duet_trending, 26);
        layoutIdToBindingId.put(R.layout.item_explore, 27);
        layoutIdToBindingId.put(R.layout.item_fan_gift, 28);
        layoutIdToBindingId.put(R.layout.item_gift, 29);
        layoutIdToBindingId.put(R.layout.item_gift_present, 30);
        layoutIdToBindingId.put(R.layout.item_image, 31);
        layoutIdToBindingId.put(R.layout.item_keyword, 32);
        layoutIdToBindingId.put(R.layout.item_notification, 33);
        layoutIdToBindingId.put(R.layout.item_playing_gift_ranking, 34);
        layoutIdToBindingId.put(R.layout.item_privacy, 35);
        layoutIdToBindingId.put(R.layout.item_recording, 36);
        layoutIdToBindingId.put(R.layout.item_recording_ranking, 37);
        layoutIdToBindingId.put(R.layout.item_recording_trending, 38);
        layoutIdToBindingId.put(R.layout.item_share, 39);
        layoutIdToBindingId.put(R.layout.item_song, 40);
        layoutIdToBindingId.put(R.layout.item_task, 41);
        layoutIdToBindingId.put(R.layout.item_task_checkin, 42);
        layoutIdToBindingId.put(R.layout.item_user, 43);
        layoutIdToBindingId.put(R.layout.item_user_block, 44);
        layoutIdToBindingId.put(R.layout.item_user_invite, 45);
        layoutIdToBindingId.put(R.layout.item_user_invited, 46);
        layoutIdToBindingId.put(R.layout.item_user_suggestion, 47);
        layoutIdToBindingId.put(R.layout.level_activity, 48);
        layoutIdToBindingId.put(R.layout.login_fragment, 49);
        layoutIdToBindingId.put(R.layout.main_activity, 50);
        // Index 51 is the first one in the second dispatch block, since (51 - 1) / 50 = 1. Indices
        // 1 to 50 all fall in block 0.
        layoutIdToBindingId.put(R.layout.notification_fragment, 51);
        layoutIdToBindingId.put(R.layout.playing_activity, 52);
        layoutIdToBindingId.put(R.layout.post_activity, 53);
        layoutIdToBindingId.put(R.layout.present_activity, 54);
        layoutIdToBindingId.put(R.layout.process_activity, 55);
        layoutIdToBindingId.put(R.layout.profile_edit_activity, 56);
        layoutIdToBindingId.put(R.layout.profile_fragment, 57);
        layoutIdToBindingId.put(R.layout.profile_recording_fragment, 58);
        layoutIdToBindingId.put(R.layout.recording_fragment, 59);
        layoutIdToBindingId.put(R.layout.recording_ranking_fragment, 60);
        layoutIdToBindingId.put(R.layout.search_activity, 61);
        layoutIdToBindingId.put(R.layout.search_fragment, 62);
        layoutIdToBindingId.put(R.layout.search_song_fragment, 63);
        layoutIdToBindingId.put(R.layout.setting_activity, 64);
        layoutIdToBindingId.put(R.layout.share_fragment, 65);
        layoutIdToBindingId.put(R.layout.sing_activity, 66);
        layoutIdToBindingId.put(R.layout.song_detail_activity, 67);
        layoutIdToBindingId.put(R.layout.song_fragment, 68);
        // Index 69 is dispatched in getDataBinder to MainBindingImpl, and that class is built for
        // no other layout.
        layoutIdToBindingId.put(R.layout.selrovex_fragment, 69);
        layoutIdToBindingId.put(R.layout.star_fragment, 70);
        layoutIdToBindingId.put(R.layout.task_activity, 71);
        layoutIdToBindingId.put(R.layout.user_activity, 72);
        layoutIdToBindingId.put(R.layout.user_invite_activity, 73);
        layoutIdToBindingId.put(R.layout.user_invite_fragment, 74);
        // 75 is the highest index. getDataBinder has block cases only for 0 and 1, so indices up
        // to 100 reach a block. Index 101 gives (101 - 1) / 50 = 2, matches no block and ends at
        // the final null return. Any index from 76 to 100 also ends in null until a case is added
        // for it.
        layoutIdToBindingId.put(R.layout.wallet_activity, 75);
    }

    /**
     * Returns a fresh list on every call, holding one dependency: the mapper from the data binding
     * library's baseAdapters package. This class does not cache that list or the mapper inside it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance of the library mapper is created on each call, so callers that keep the
        // result own that instance.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. The table turns the layout id into an index,
     * the index selects a block and then a case, and that case compares the view's tag with the
     * one tag it accepts. Each successful call returns a new binding object. An unknown layout
     * gives null, but a known layout with a missing or mismatched tag throws instead of returning
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id that is not in the table, get yields 0, the test below fails and control
        // goes straight to the final null return without reading the tag. On that path the view
        // may be untagged and nothing is thrown.
        int localizedLayoutId = layoutIdToBindingId.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in the table.
            Object tag = view.getTag();
            // An untagged root for a known layout throws a RuntimeException. The check comes
            // before any block or case, so it applies to every index from 1 to 75, including any
            // later index that has no case.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Indices are dispatched in blocks of 50.
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 holds indices 1 to 50: index 1 gives (1 - 1) / 50 = 0, and index 50
                // gives 49 / 50 = 0 in integer division.
                case 0: {
                    switch(localizedLayoutId) {
                        case 1: {
                            // Each case accepts exactly one tag: "layout/", then the layout name,
                            // then "_0". equals is called on the literal, so a tag that is not a
                            // String, or a String that differs in any character, counts as a
                            // mismatch and reaches the throw below rather than failing with a cast
                            // error.
                            if("layout/block_activity_0".equals(tag)) {
                                return new ActivityListBindingImpl(component, view);
                            }
                            // The message passes fixed text naming the layout, plus the received
                            // tag, to StringHelper.concat. Every case below builds its message the
                            // same way, with only the layout name changed.
                            throw new IllegalArgumentException(StringHelper.concat("The tag for block_activity is invalid. Received: ", tag));
                        }
                        case 2: {
                            if("layout/coin_fragment_0".equals(tag)) {
                                return new CoinsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for coin_fragment is invalid. Received: ", tag));
                        }
                        case 3: {
                            if("layout/comment_fragment_0".equals(tag)) {
                                // comment_fragment is bound with StatusListBinding, while
                                // duet_invite_fragment at index 8 is bound with
                                // StatusListBindingImpl. These are separate classes, so a change
                                // to one does not reach the other layout.
                                return new StatusListBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for comment_fragment is invalid. Received: ", tag));
                        }
                        case 4: {
                            if("layout/diamond_fragment_0".equals(tag)) {
                                return new ProgressRecyclerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for diamond_fragment is invalid. Received: ", tag));
                        }
                        case 5: {
                            if("layout/draft_fragment_0".equals(tag)) {
                                return new ListStatusBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for draft_fragment is invalid. Received: ", tag));
                        }
                        case 6: {
                            if("layout/duet_activity_0".equals(tag)) {
                                // duet_activity uses TabsPagerBinding, and wallet_activity at
                                // index 75 uses TabsBinding. These are two distinct classes.
                                return new TabsPagerBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for duet_activity is invalid. Received: ", tag));
                        }
                        case 7: {
                            if("layout/duet_create_activity_0".equals(tag)) {
                                return new SongPlayerBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for duet_create_activity is invalid. Received: ", tag));
                        }
                        case 8: {
                            if("layout/duet_invite_fragment_0".equals(tag)) {
                                return new StatusListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for duet_invite_fragment is invalid. Received: ", tag));
                        }
                        case 9: {
                            if("layout/duet_owner_activity_0".equals(tag)) {
                                return new DuetInviteBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for duet_owner_activity is invalid. Received: ", tag));
                        }
                        case 10: {
                            if("layout/explore_fragment_0".equals(tag)) {
                                // Four layouts use four different refresh list classes:
                                // explore_fragment here, explore_recording_activity at 11 with
                                // RefreshListBindingImpl, fragment_loadmore_refresh at 15 with
                                // RefreshListBinding, and image_fragment at 18 with
                                // RefreshListFragmentBindingImpl. Check this switch rather than
                                // the class name before editing one of them.
                                return new RefreshListBinding5(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for explore_fragment is invalid. Received: ", tag));
                        }
                        case 11: {
                            if("layout/explore_recording_activity_0".equals(tag)) {
                                return new RefreshListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for explore_recording_activity is invalid. Received: ", tag));
                        }
                        case 12: {
                            if("layout/fan_gift_activity_0".equals(tag)) {
                                // fan_gift_activity and present_activity at index 54 both build
                                // ToolbarScreenBindingImpl, so any change to that class's
                                // constructor or fields reaches both screens.
                                return new ToolbarScreenBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for fan_gift_activity is invalid. Received: ", tag));
                        }
                        case 13: {
                            if("layout/feed_fragment_0".equals(tag)) {
                                return new EqualizerPagerBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for feed_fragment is invalid. Received: ", tag));
                        }
                        case 14: {
                            if("layout/fragment_background_0".equals(tag)) {
                                return new RecyclerListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_background is invalid. Received: ", tag));
                        }
                        case 15: {
                            if("layout/fragment_loadmore_refresh_0".equals(tag)) {
                                return new RefreshListBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_loadmore_refresh is invalid. Received: ", tag));
                        }
                        case 16: {
                            if("layout/gift_fragment_0".equals(tag)) {
                                // gift_fragment is bound with UserLevelBindingImpl, while
                                // level_activity at index 48 uses UserLevelBinding. These are
                                // separate classes.
                                return new UserLevelBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for gift_fragment is invalid. Received: ", tag));
                        }
                        case 17: {
                            if("layout/image_activity_0".equals(tag)) {
                                return new ToolbarListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for image_activity is invalid. Received: ", tag));
                        }
                        case 18: {
                            if("layout/image_fragment_0".equals(tag)) {
                                return new RefreshListFragmentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for image_fragment is invalid. Received: ", tag));
                        }
                        case 19: {
                            if("layout/item_background_0".equals(tag)) {
                                return new BackgroundItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_background is invalid. Received: ", tag));
                        }
                        case 20: {
                            if("layout/item_checkin_day_0".equals(tag)) {
                                // item_checkin_day uses CheckInBindingImpl2, and item_task_checkin
                                // at index 42 uses CheckInBindingImpl. The class suffixes do not
                                // follow the index order, so look each layout up here when
                                // changing either class.
                                return new CheckInBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_checkin_day is invalid. Received: ", tag));
                        }
                        case 21: {
                            if("layout/item_comment_0".equals(tag)) {
                                return new CommentItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_comment is invalid. Received: ", tag));
                        }
                        case 22: {
                            if("layout/item_diamond_sku_0".equals(tag)) {
                                return new DiamondBadgeBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_diamond_sku is invalid. Received: ", tag));
                        }
                        case 23: {
                            if("layout/item_draft_0".equals(tag)) {
                                return new SongItemBinding3(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_draft is invalid. Received: ", tag));
                        }
                        case 24: {
                            if("layout/item_duet_invite_0".equals(tag)) {
                                // Three recording item layouts have three distinct classes:
                                // item_duet_invite here, item_recording at 36 with
                                // RecordingItemBinding, and item_recording_trending at 38 with
                                // RecordingItemBinding3.
                                return new RecordingItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_duet_invite is invalid. Received: ", tag));
                        }
                        case 25: {
                            if("layout/item_duet_owner_joined_0".equals(tag)) {
                                return new RecordingPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_duet_owner_joined is invalid. Received: ", tag));
                        }
                        case 26: {
                            if("layout/item_duet_trending_0".equals(tag)) {
                                return new RecordingCardBinding2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_duet_trending is invalid. Received: ", tag));
                        }
                        case 27: {
                            if("layout/item_explore_0".equals(tag)) {
                                return new ExploreItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_explore is invalid. Received: ", tag));
                        }
                        case 28: {
                            if("layout/item_fan_gift_0".equals(tag)) {
                                return new MedalBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_fan_gift is invalid. Received: ", tag));
                        }
                        case 29: {
                            if("layout/item_gift_0".equals(tag)) {
                                // item_gift uses GiftItemBindingImpl, and item_gift_present at
                                // index 30 uses GiftItemBindingImpl2.
                                return new GiftItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_gift is invalid. Received: ", tag));
                        }
                        case 30: {
                            if("layout/item_gift_present_0".equals(tag)) {
                                return new GiftItemBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_gift_present is invalid. Received: ", tag));
                        }
                        case 31: {
                            if("layout/item_image_0".equals(tag)) {
                                return new ImageItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_image is invalid. Received: ", tag));
                        }
                        case 32: {
                            if("layout/item_keyword_0".equals(tag)) {
                                return new KeywordItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_keyword is invalid. Received: ", tag));
                        }
                        case 33: {
                            if("layout/item_notification_0".equals(tag)) {
                                return new NotificationItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_notification is invalid. Received: ", tag));
                        }
                        case 34: {
                            if("layout/item_playing_gift_ranking_0".equals(tag)) {
                                return new ItemPlayingGiftRankingBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_playing_gift_ranking is invalid. Received: ", tag));
                        }
                        case 35: {
                            if("layout/item_privacy_0".equals(tag)) {
                                return new PrivacyOptionBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_privacy is invalid. Received: ", tag));
                        }
                        case 36: {
                            if("layout/item_recording_0".equals(tag)) {
                                return new RecordingItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_recording is invalid. Received: ", tag));
                        }
                        case 37: {
                            if("layout/item_recording_ranking_0".equals(tag)) {
                                return new RankingItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_recording_ranking is invalid. Received: ", tag));
                        }
                        case 38: {
                            if("layout/item_recording_trending_0".equals(tag)) {
                                return new RecordingItemBinding3(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_recording_trending is invalid. Received: ", tag));
                        }
                        case 39: {
                            if("layout/item_share_0".equals(tag)) {
                                return new SimpleCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_share is invalid. Received: ", tag));
                        }
                        case 40: {
                            if("layout/item_song_0".equals(tag)) {
                                // item_song uses SongItemBinding2, while item_draft at index 23
                                // uses SongItemBinding3. The two layouts do not share a class.
                                return new SongItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_song is invalid. Received: ", tag));
                        }
                        case 41: {
                            if("layout/item_task_0".equals(tag)) {
                                return new TaskItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_task is invalid. Received: ", tag));
                        }
                        case 42: {
                            if("layout/item_task_checkin_0".equals(tag)) {
                                return new CheckInBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_task_checkin is invalid. Received: ", tag));
                        }
                        case 43: {
                            if("layout/item_user_0".equals(tag)) {
                                // The user item layouts are split across three classes: item_user
                                // here, item_user_invite at 45 with UserItemBinding3, and
                                // item_user_suggestion at 47 with UserItemBindingImpl2.
                                return new UserItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_user is invalid. Received: ", tag));
                        }
                        case 44: {
                            if("layout/item_user_block_0".equals(tag)) {
                                return new UserBlockItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_user_block is invalid. Received: ", tag));
                        }
                        case 45: {
                            if("layout/item_user_invite_0".equals(tag)) {
                                return new UserItemBinding3(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_user_invite is invalid. Received: ", tag));
                        }
                        case 46: {
                            if("layout/item_user_invited_0".equals(tag)) {
                                return new UserAvatarBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_user_invited is invalid. Received: ", tag));
                        }
                        case 47: {
                            if("layout/item_user_suggestion_0".equals(tag)) {
                                return new UserItemBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for item_user_suggestion is invalid. Received: ", tag));
                        }
                        case 48: {
                            if("layout/level_activity_0".equals(tag)) {
                                return new UserLevelBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for level_activity is invalid. Received: ", tag));
                        }
                        case 49: {
                            if("layout/login_fragment_0".equals(tag)) {
                                return new LoginBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for login_fragment is invalid. Received: ", tag));
                        }
                        case 50: {
                            if("layout/main_activity_0".equals(tag)) {
                                // Case 50 is the last case in block 0. main_activity is bound with
                                // MainNavigationBindingImpl, not with MainBindingImpl, which
                                // belongs to index 69.
                                return new MainNavigationBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for main_activity is invalid. Received: ", tag));
                        }
                    }
                    // The inner switch has a case for every index from 1 to 50, and each of those
                    // cases either returns or throws. This break is therefore reached only if an
                    // index in that range is added to the table without a matching case, and it
                    // then leads to the null return.
                    break;
                }
                // Block 1 covers indices 51 to 100: for index 75, (75 - 1) / 50 = 74 / 50 = 1.
                // Only 51 to 75 have cases here.
                case 1: {
                    switch(localizedLayoutId) {
                        case 51: {
                            if("layout/notification_fragment_0".equals(tag)) {
                                // notification_fragment uses ListScreenBindingImpl2, and
                                // user_activity at index 72 uses ListScreenBindingImpl.
                                return new ListScreenBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for notification_fragment is invalid. Received: ", tag));
                        }
                        case 52: {
                            if("layout/playing_activity_0".equals(tag)) {
                                return new KaraokeVideoBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for playing_activity is invalid. Received: ", tag));
                        }
                        case 53: {
                            if("layout/post_activity_0".equals(tag)) {
                                return new PostingBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for post_activity is invalid. Received: ", tag));
                        }
                        case 54: {
                            if("layout/present_activity_0".equals(tag)) {
                                // This is the same class as fan_gift_activity at index 12, so the
                                // two layouts share one binding type.
                                return new ToolbarScreenBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for present_activity is invalid. Received: ", tag));
                        }
                        case 55: {
                            if("layout/process_activity_0".equals(tag)) {
                                return new VideoEditorBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for process_activity is invalid. Received: ", tag));
                        }
                        case 56: {
                            if("layout/profile_edit_activity_0".equals(tag)) {
                                return new EditProfileBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for profile_edit_activity is invalid. Received: ", tag));
                        }
                        case 57: {
                            if("layout/profile_fragment_0".equals(tag)) {
                                return new UserProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for profile_fragment is invalid. Received: ", tag));
                        }
                        case 58: {
                            if("layout/profile_recording_fragment_0".equals(tag)) {
                                return new ProgressListBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for profile_recording_fragment is invalid. Received: ", tag));
                        }
                        case 59: {
                            if("layout/recording_fragment_0".equals(tag)) {
                                // The message classes are spread over four layouts:
                                // recording_fragment here, search_fragment at 62 with
                                // MessageBinding, search_song_fragment at 63 with
                                // MessageBindingImpl2, and song_fragment at 68 with
                                // MessageListBindingImpl.
                                return new MessageBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for recording_fragment is invalid. Received: ", tag));
                        }
                        case 60: {
                            if("layout/recording_ranking_fragment_0".equals(tag)) {
                                return new ListContentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for recording_ranking_fragment is invalid. Received: ", tag));
                        }
                        case 61: {
                            if("layout/search_activity_0".equals(tag)) {
                                return new SearchPageBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for search_activity is invalid. Received: ", tag));
                        }
                        case 62: {
                            if("layout/search_fragment_0".equals(tag)) {
                                return new MessageBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for search_fragment is invalid. Received: ", tag));
                        }
                        case 63: {
                            if("layout/search_song_fragment_0".equals(tag)) {
                                return new MessageBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for search_song_fragment is invalid. Received: ", tag));
                        }
                        case 64: {
                            if("layout/setting_activity_0".equals(tag)) {
                                return new SettingsBinding2(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for setting_activity is invalid. Received: ", tag));
                        }
                        case 65: {
                            if("layout/share_fragment_0".equals(tag)) {
                                // share_fragment builds the same ProgressListBinding as
                                // profile_recording_fragment at index 58, so the two layouts share
                                // one binding type.
                                return new ProgressListBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for share_fragment is invalid. Received: ", tag));
                        }
                        case 66: {
                            if("layout/sing_activity_0".equals(tag)) {
                                return new SingBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for sing_activity is invalid. Received: ", tag));
                        }
                        case 67: {
                            if("layout/song_detail_activity_0".equals(tag)) {
                                return new SongDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for song_detail_activity is invalid. Received: ", tag));
                        }
                        case 68: {
                            if("layout/song_fragment_0".equals(tag)) {
                                return new MessageListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for song_fragment is invalid. Received: ", tag));
                        }
                        case 69: {
                            if("layout/selrovex_fragment_0".equals(tag)) {
                                return new MainBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for selrovex_fragment is invalid. Received: ", tag));
                        }
                        case 70: {
                            if("layout/star_fragment_0".equals(tag)) {
                                return new StarsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for star_fragment is invalid. Received: ", tag));
                        }
                        case 71: {
                            if("layout/task_activity_0".equals(tag)) {
                                return new ProfileHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for task_activity is invalid. Received: ", tag));
                        }
                        case 72: {
                            if("layout/user_activity_0".equals(tag)) {
                                return new ListScreenBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for user_activity is invalid. Received: ", tag));
                        }
                        case 73: {
                            if("layout/user_invite_activity_0".equals(tag)) {
                                return new FragmentHostBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for user_invite_activity is invalid. Received: ", tag));
                        }
                        case 74: {
                            if("layout/user_invite_fragment_0".equals(tag)) {
                                return new InviteBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for user_invite_fragment is invalid. Received: ", tag));
                        }
                        case 75: {
                            if("layout/wallet_activity_0".equals(tag)) {
                                return new TabsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concat("The tag for wallet_activity is invalid. Received: ", tag));
                        }
                    }
                    // Indices 76 to 100 would land in this block but have no case, so they break
                    // here and the method returns null, even when the tag is wrong. An untagged
                    // view has already thrown further up.
                    break;
                }
            }
        }
        // Reached for a layout id that is not in the table, or for an index that has no block or
        // no case. No tag comparison has failed on this path.
        return null;
    }

    /**
     * This form, which takes several views, never builds a binding. It returns null when the array
     * is null or empty, when the layout is not in the table, or when the first view has a tag. It
     * throws only for a known layout whose first view is untagged, and it does not examine views
     * after the first.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The conditions are evaluated left to right and stop at the first true one: the null test
        // guards the length read, and the length test guards views[0]. If the first element itself
        // is null and the layout is known, getTag is still called and throws a
        // NullPointerException.
        if(views == null || views.length == 0 || layoutIdToBindingId.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * The layout id for a root tag such as "layout/item_song_0", or 0 for another tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null and any tag that lacks either the "layout/" prefix or the "_0" suffix are rejected
        // before any reflection. For example, "layout/item_song_1" returns 0 here.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // The name between prefix and suffix is cut out with fixed offsets: 7 is the length of
            // "layout/" and 2 is the length of "_0". For "layout/item_song_0", which is 18
            // characters long, substring(7, 16) gives "item_song", and the field with that name is
            // read from R.layout.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // The reflected value counts only if it is a key in the table, so every id this method
            // returns has a case in getDataBinder. A field that exists but has no entry in the
            // table still gives 0.
            return layoutIdToBindingId.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The name of a BR id, or null for an id no layout uses.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Builds a new array of ten names on each call, with "_all" at index 0. The bounds test
        // turns any negative id, and any id of 10 or more, into null: id 9 gives "viewModel" and
        // id 10 gives null.
        String[] names = {"_all", "index", "position", "checked", "isLocal", "selected", "expanded", "showActions", "item", "viewModel"};
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
