/*
 * Connects a playback screen's views to the recording held by a PlayingViewModel. The view model
 * arrives through setVariable, and its recording LiveData is watched in observation slot 0. A new
 * view model, a recording change or invalidateAll each sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and reads the current Recording with
 * its owner User and its Duet. It derives texts, drawables, colours and visibilities from them and
 * writes all of them to the views in one pass. The constructor maps the inflated layout into 88
 * view slots, hands most of them to the base binding, keeps the rest itself and schedules the
 * first full bind.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.playing.PlayingViewModel;
import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.addon.kenburn.KenBurnsView;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class KaraokeVideoBinding extends PlayerScreenBinding {

    /**
     * Maps layout view ids to slot indices 34 to 87, so mapBindings can place views that need only
     * a reference, with no bound value, into the slot array. The lower slots hold the views this
     * class writes to, whose layout tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: recording LiveData, bit 1: view model, bit 2: invalidate all
    public long dirtyFlags = -1L;
    /**
     * The fields from here to messageText sit in slots 3 to 9, 17, 24, 29 and 30. None of these
     * eleven views is among those handed to the base constructor.
     */
    public final TextView duetText;
    /**
     * Visible only when the recording type is above zero, the same rule as btnVideoDuet.
     */
    public final LinearLayout duetInfoLayout;
    /**
     * Visible only when the star count is above zero.
     */
    public final ImageView starIcon;
    /**
     * Shows the active or plain like drawable. It is the only view that gets the red or
     * white_light like tint.
     */
    public final ImageView likeIcon;
    /**
     * Holds the star count as a plain decimal string and is hidden together with starIcon.
     */
    public final TextView starCountText;
    /**
     * Filled by prettyFormat from the raw like count.
     */
    public final TextView likeCountText;
    public final TextView commentCountText;
    /**
     * Shows the share count, or the txt_share label when there are no shares.
     */
    public final TextView shareCountText;
    /**
     * Holds "@" followed by the recording owner's full name.
     */
    public final TextView userHandleText;
    public final TextView playCountText;
    /**
     * Gets the same message text as lblMessage.
     */
    public final TextView messageText;
    // Bound views the layout names by id; each is also handed to the base class above.
    public final CoordinatorLayout container;
    /**
     * Loads the owner's avatar, the same source as imgAvatar.
     */
    public final AppCompatImageView videoAvatar;
    /**
     * Its background is the followed or not-followed icon, not a button shape.
     */
    public final ImageView btnVideoFollow;
    public final TextView videoTitle;
    /**
     * Shows the formatted duet join count followed by " @" and the owner's full name, and is
     * visible for any type above zero.
     */
    public final TextView btnVideoDuet;
    public final AppCompatImageView imgAvatar;
    public final TextView lblFullName;
    public final TextView lblLevel;
    public final TextView lblPostDate;
    public final TextView btnFollow;
    public final ConstraintLayout btnViewDuetUser;
    public final AppCompatImageView imgAvatarDuet;
    public final TextView lblFullNameDuet;
    public final TextView lblLevelDuet;
    public final TextView btnFollowDuet;
    public final TextView txtDuetJoined;
    /**
     * Shows the duet user's handle for type 2 recordings and the owner's handle for all others.
     */
    public final TextView lblUserName;
    public final TextView title;
    public final TextView lblMessage;
    public final TextView lblSocialAction;
    public final TextView txtDuet;
    /**
     * Shows the join-duet microphone for types 1 and 2 and the floating microphone otherwise.
     */
    public final FloatingActionButton btnSing;
    public final ImageView imgLike;

    static {
        // These slot numbers must agree with the indices cast in the private constructor. For
        // example, kenBurnsView lands in slot 37 and is passed on as the KenBurnsView argument.
        sViewsWithIds.put(R.id.appBarLayout, 34);
        sViewsWithIds.put(R.id.collapsingToolbar, 35);
        sViewsWithIds.put(R.id.headerLayout, 36);
        sViewsWithIds.put(R.id.kenBurnsView, 37);
        sViewsWithIds.put(R.id.videoView, 38);
        sViewsWithIds.put(R.id.recordingThumbnail, 39);
        sViewsWithIds.put(R.id.clickShowHideControl, 40);
        sViewsWithIds.put(R.id.layoutVideoVertical, 41);
        sViewsWithIds.put(R.id.btnVideoLike, 42);
        sViewsWithIds.put(R.id.btnVideoComment, 43);
        sViewsWithIds.put(R.id.btnVideoShare, 44);
        sViewsWithIds.put(R.id.btnVideoViewProfile, 45);
        sViewsWithIds.put(R.id.progressBarVideo, 46);
        sViewsWithIds.put(R.id.btnVideoSendGift, 47);
        sViewsWithIds.put(R.id.btnVideoWriteComment, 48);
        sViewsWithIds.put(R.id.controlLayout, 49);
        sViewsWithIds.put(R.id.dimView, 50);
        sViewsWithIds.put(R.id.seekBarContainer, 51);
        sViewsWithIds.put(R.id.currTime, 52);
        sViewsWithIds.put(R.id.seekBarAudio, 53);
        sViewsWithIds.put(R.id.totalTime, 54);
        sViewsWithIds.put(R.id.btnMediaPrev, 55);
        sViewsWithIds.put(R.id.btnMediaPlay, 56);
        sViewsWithIds.put(R.id.btnMediaNext, 57);
        sViewsWithIds.put(R.id.loadingBar, 58);
        sViewsWithIds.put(R.id.userLayout, 59);
        sViewsWithIds.put(R.id.btnViewUser, 60);
        sViewsWithIds.put(R.id.linearLayout, 61);
        sViewsWithIds.put(R.id.linearLayoutDuet, 62);
        sViewsWithIds.put(R.id.txtDuetCreate, 63);
        sViewsWithIds.put(R.id.btnGiftViewAll, 64);
        sViewsWithIds.put(R.id.recyclerGift, 65);
        sViewsWithIds.put(R.id.playingToolbar, 66);
        sViewsWithIds.put(R.id.btnBack, 67);
        sViewsWithIds.put(R.id.eq, 68);
        sViewsWithIds.put(R.id.toolbarLine, 69);
        sViewsWithIds.put(R.id.playingTabLayout, 70);
        sViewsWithIds.put(R.id.playingViewPager, 71);
        sViewsWithIds.put(R.id.commentDim, 72);
        sViewsWithIds.put(R.id.footerLayout, 73);
        sViewsWithIds.put(R.id.writeComment, 74);
        sViewsWithIds.put(R.id.layoutAction, 75);
        sViewsWithIds.put(R.id.actionSocial, 76);
        sViewsWithIds.put(R.id.btnLike, 77);
        sViewsWithIds.put(R.id.lblLike, 78);
        sViewsWithIds.put(R.id.btnShare, 79);
        sViewsWithIds.put(R.id.shareCount, 80);
        sViewsWithIds.put(R.id.btnSendGift, 81);
        sViewsWithIds.put(R.id.giftCount, 82);
        sViewsWithIds.put(R.id.btnSendComment, 83);
        sViewsWithIds.put(R.id.giftAnimationView, 84);
        sViewsWithIds.put(R.id.senderAvatar, 85);
        sViewsWithIds.put(R.id.senderFullName, 86);
        sViewsWithIds.put(R.id.senderGiftImage, 87);
    }

    public KaraokeVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Builds the slot array for this root and delegates to the private constructor. The count
        // 88 covers slot indices 0 through 87, which are all used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 88, null, sViewsWithIds));
    }

    private KaraokeVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its widget type, so a layout whose views have other types fails
        // here with a ClassCastException. The 1 gives the base binding one observable slot, which
        // is used for the recording LiveData.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[76], (AppBarLayout) bindings[34], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[19], (ImageView) bindings[67], (TextView) bindings[16], (TextView) bindings[22],
                (LinearLayout) bindings[64], (LinearLayout) bindings[77], (ImageView) bindings[57], (ImageView) bindings[56],
                (ImageView) bindings[55], (ImageView) bindings[83], (RelativeLayout) bindings[81], (LinearLayout) bindings[79],
                (FloatingActionButton) bindings[32], (LinearLayout) bindings[43], (TextView) bindings[10], (ImageView) bindings[2],
                (LinearLayout) bindings[42], (LinearLayout) bindings[47], (LinearLayout) bindings[44], (LinearLayout) bindings[45],
                (TextView) bindings[48], (ConstraintLayout) bindings[18], (TextView) bindings[26], (ConstraintLayout) bindings[60],
                (View) bindings[40], (CollapsingToolbarLayout) bindings[35], (View) bindings[72], (CoordinatorLayout) bindings[0],
                (RelativeLayout) bindings[49], (TextView) bindings[28], (TextView) bindings[52], (View) bindings[50],
                (LottieAnimationView) bindings[68], (CardView) bindings[73], (TextView) bindings[13], (TextView) bindings[20],
                (RelativeLayout) bindings[84], (TextView) bindings[82], (ConstraintLayout) bindings[36], (ImageView) bindings[33],
                (KenBurnsView) bindings[37], (LinearLayout) bindings[75], (RelativeLayout) bindings[41], (TextView) bindings[14],
                (TextView) bindings[21], (TextView) bindings[78], (TextView) bindings[27], (LinearLayout) bindings[61], (LinearLayout) bindings[62],
                (ProgressBar) bindings[58], (TextView) bindings[23], (TabLayout) bindings[70], (Toolbar) bindings[66], (ViewPager2) bindings[71],
                (ProgressBar) bindings[46], (AppCompatImageView) bindings[39], (RecyclerView) bindings[65], (SeekBar) bindings[53],
                (RelativeLayout) bindings[51], (AppCompatImageView) bindings[85], (TextView) bindings[86], (AppCompatImageView) bindings[87],
                (TextView) bindings[80], (View) bindings[69], (TextView) bindings[31], (TextView) bindings[54], (TextView) bindings[15],
                (TextView) bindings[63], (TextView) bindings[25], (LinearLayout) bindings[59], (AppCompatImageView) bindings[1],
                (TextView) bindings[11], (VideoView) bindings[38], (EditText) bindings[74]);
        container = (CoordinatorLayout) bindings[0];
        videoAvatar = (AppCompatImageView) bindings[1];
        btnVideoFollow = (ImageView) bindings[2];
        videoTitle = (TextView) bindings[10];
        btnVideoDuet = (TextView) bindings[11];
        imgAvatar = (AppCompatImageView) bindings[12];
        lblFullName = (TextView) bindings[13];
        lblLevel = (TextView) bindings[14];
        lblPostDate = (TextView) bindings[15];
        btnFollow = (TextView) bindings[16];
        btnViewDuetUser = (ConstraintLayout) bindings[18];
        imgAvatarDuet = (AppCompatImageView) bindings[19];
        lblFullNameDuet = (TextView) bindings[20];
        lblLevelDuet = (TextView) bindings[21];
        btnFollowDuet = (TextView) bindings[22];
        txtDuetJoined = (TextView) bindings[23];
        lblUserName = (TextView) bindings[25];
        title = (TextView) bindings[26];
        lblMessage = (TextView) bindings[27];
        lblSocialAction = (TextView) bindings[28];
        txtDuet = (TextView) bindings[31];
        btnSing = (FloatingActionButton) bindings[32];
        imgLike = (ImageView) bindings[33];
        // Clears the tags these views carried in the layout; mapBindings read those tags to put
        // the views into their slots.
        imgAvatar.setTag(null);
        imgAvatarDuet.setTag(null);
        btnFollow.setTag(null);
        btnFollowDuet.setTag(null);
        btnSing.setTag(null);
        btnVideoDuet.setTag(null);
        btnVideoFollow.setTag(null);
        btnViewDuetUser.setTag(null);
        lblUserName.setTag(null);
        container.setTag(null);
        lblPostDate.setTag(null);
        lblFullName.setTag(null);
        lblFullNameDuet.setTag(null);
        imgLike.setTag(null);
        lblLevel.setTag(null);
        lblLevelDuet.setTag(null);
        lblSocialAction.setTag(null);
        // These eleven views get their slot and tag clearing here rather than in the block above.
        // The order does not matter, because no binding runs until invalidateAll at the end.
        duetText = (TextView) bindings[17];
        duetText.setTag(null);
        duetInfoLayout = (LinearLayout) bindings[24];
        duetInfoLayout.setTag(null);
        starIcon = (ImageView) bindings[29];
        starIcon.setTag(null);
        likeIcon = (ImageView) bindings[3];
        likeIcon.setTag(null);
        starCountText = (TextView) bindings[30];
        starCountText.setTag(null);
        likeCountText = (TextView) bindings[4];
        likeCountText.setTag(null);
        commentCountText = (TextView) bindings[5];
        commentCountText.setTag(null);
        shareCountText = (TextView) bindings[6];
        shareCountText.setTag(null);
        userHandleText = (TextView) bindings[7];
        userHandleText.setTag(null);
        playCountText = (TextView) bindings[8];
        playCountText.setTag(null);
        messageText = (TextView) bindings[9];
        messageText.setTag(null);
        lblMessage.setTag(null);
        title.setTag(null);
        txtDuet.setTag(null);
        txtDuetJoined.setTag(null);
        videoAvatar.setTag(null);
        videoTitle.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can later be
        // looked up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass.
        // With no view model yet, the recording is null and the views get the not-liked,
        // not-followed, zero-count defaults.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the field once, so the whole pass works with one view model even if setVariable
        // replaces it meanwhile.
        PlayingViewModel playingViewModel = viewModel;
        // Masks bits 0 to 2. A recording change, a new view model and a full invalidation all lead
        // to the same full recompute.
        long recordingDirty = 7L & dirtyFlags;
        // The locals below hold every derived value. The final else branch gives them
        // placeholders, which no view ever receives, because the write block needs the same bits.
        String fullName;
        int hasShares;
        int likeTint;
        int commentCount;
        String socialAction;
        int playCount;
        String starCountString;
        int duetVisibility;
        String duetFollowText;
        Drawable duetFollowBackground;
        int shareCount;
        int likeCount;
        String joinedByText;
        String avatar;
        String duetAvatar;
        String userHandle;
        Drawable followIcon;
        Drawable videoLikeDrawable;
        String duetLevelText;
        int duetLevel;
        String followText;
        String duetJoinedText;
        int typeVisibility;
        int followTextColor;
        int duetFollowTextColor;
        int isTypeOne;
        Drawable followBackground;
        int level;
        int isTypeTwo;
        String postDate;
        String levelText;
        Drawable likeDrawable;
        String duetFullName;
        int starVisibility;
        String message;
        String name;
        if (recordingDirty != 0L) {
            LiveData recordingLiveData;
            if (playingViewModel != null) {
                recordingLiveData = playingViewModel.getRecording();
            } else {
                recordingLiveData = null;
            }
            // Points observation slot 0 at the current recording LiveData, so its later changes
            // arrive in onFieldChange. With no view model, null is passed and the slot no longer
            // observes anything.
            updateLiveDataRegistration(0, recordingLiveData);
            Recording recording;
            if (recordingLiveData != null) {
                // The LiveData can still hold null before a recording is posted; that case takes
                // the defaults below.
                recording = (Recording) recordingLiveData.getValue();
            } else {
                recording = null;
            }
            boolean likeStatus;
            Integer starCount;
            int type;
            User user;
            Duet duet;
            if (recording != null) {
                postDate = recording.getPostDate();
                likeCount = recording.getLikeCount();
                likeStatus = recording.getLikeStatus();
                playCount = recording.getPlayCount();
                starCount = recording.getStarCount();
                type = recording.getType();
                commentCount = recording.getCommentCount();
                user = recording.getUser();
                duet = recording.getDuet();
                shareCount = recording.getShareCount();
                message = recording.getMessage();
                name = recording.getName();
            } else {
                // A missing recording acts as type 0 with zero counts, no user and no duet. That
                // hides the duet views and shows follow and like in their off states.
                likeCount = 0;
                type = 0;
                commentCount = 0;
                likeStatus = false;
                playCount = 0;
                shareCount = 0;
                name = null;
                postDate = null;
                starCount = null;
                user = null;
                duet = null;
                message = null;
            }
            if (recordingDirty != 0L) {
                long flags;
                long extraFlag;
                if (likeStatus) {
                    // These like-state bits only record the branch taken and are not read again in
                    // this method.
                    flags = dirtyFlags | 0x10000L | 0x40000L;
                    extraFlag = 16777216L;
                } else {
                    flags = dirtyFlags | 0x8000L | 0x20000L;
                    extraFlag = 8388608L;
                }
                dirtyFlags = flags | extraFlag;
            }
            Context likeIconContext = likeIcon.getContext();
            // Both like views get the same active or plain drawable, each loaded with its own
            // view's context.
            videoLikeDrawable = likeStatus ? AppCompatResources.getDrawable(likeIconContext, R.drawable.ic_like_active)
                    : AppCompatResources.getDrawable(likeIconContext, R.drawable.ic_like);
            Context imgLikeContext = imgLike.getContext();
            likeDrawable = likeStatus ? AppCompatResources.getDrawable(imgLikeContext, R.drawable.ic_like_active)
                    : AppCompatResources.getDrawable(imgLikeContext, R.drawable.ic_like);
            // Only likeIcon is tinted: red when liked, white_light otherwise. imgLike gets its
            // drawable with no tint from this method.
            int likeColorRes = R.color.white_light;
            ImageView tintView;
            if (likeStatus) {
                tintView = likeIcon;
                likeColorRes = com.cgfay.media.R.color.red;
            } else {
                tintView = likeIcon;
            }
            likeTint = getColorFromResource(tintView, likeColorRes);
            // safeUnbox turns a null star count into 0, so a missing count hides the star views
            // just as a zero count does.
            int stars = safeUnbox(starCount);
            // Types 1 and 2 both count as duet types for the sing icon, but only type 2 shows the
            // duet user panel and the duet handle.
            if (type == 1) {
                isTypeOne = 1;
            } else {
                isTypeOne = 0;
            }
            if (type == 2) {
                isTypeTwo = 1;
            } else {
                isTypeTwo = 0;
            }
            int hasType;
            if (type > 0) {
                hasType = 1;
            } else {
                hasType = 0;
            }
            // The format string receives the play, like and share counts in that order, so its
            // placeholders must follow that order.
            socialAction = String.format(lblSocialAction.getResources().getString(R.string.msg_recording_social_action),
                    Integer.valueOf(playCount), Integer.valueOf(likeCount), Integer.valueOf(shareCount));
            if (shareCount > 0) {
                hasShares = 1;
            } else {
                hasShares = 0;
            }
            // Each branch below adds a pair of marker bits. Of these, only 0x10 (type 2) and
            // 0x4000000 (shares above zero) steer later choices.
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isTypeOne != 0 ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                long flags;
                long extraFlag;
                if (isTypeTwo != 0) {
                    flags = dirtyFlags | 0x10L;
                    extraFlag = 4294967296L;
                } else {
                    flags = dirtyFlags | 8L;
                    extraFlag = 2147483648L;
                }
                dirtyFlags = flags | extraFlag;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasType != 0 ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasShares != 0 ? 67108864L : 33554432L;
            }
            boolean followStatus;
            // Without a user, the owner shows as not followed, at level 0, with a null name and
            // avatar.
            if (user != null) {
                avatar = user.getAvatar();
                level = user.getLevel();
                fullName = user.getFullName();
                followStatus = user.getFollowStatus();
            } else {
                followStatus = false;
                level = 0;
                fullName = null;
                avatar = null;
            }
            if ((dirtyFlags & 7L) != 0L) {
                long flags;
                long extraFlag;
                if (followStatus) {
                    flags = dirtyFlags | 0x1000L | 0x100000L | 0x40000000L;
                    extraFlag = 68719476736L;
                } else {
                    flags = dirtyFlags | 0x800L | 0x80000L | 0x20000000L;
                    extraFlag = 34359738368L;
                }
                dirtyFlags = flags | extraFlag;
            }
            int joinCount;
            User duetUser;
            // A recording with no duet counts zero joins and has no duet user, which also gives
            // the duet user not-followed defaults.
            if (duet != null) {
                joinCount = duet.getJoinCount();
                duetUser = duet.getUser();
            } else {
                joinCount = 0;
                duetUser = null;
            }
            int hasStars;
            if (stars > 0) {
                hasStars = 1;
            } else {
                hasStars = 0;
            }
            starCountString = Integer.toString(stars);
            // Visibility codes are 0 for VISIBLE and 8 for GONE. Type 2 gives duetVisibility 0 and
            // typeVisibility 0, type 1 gives 8 and 0, and type 0 gives 8 and 8.
            duetVisibility = isTypeTwo != 0 ? 0 : 8;
            typeVisibility = hasType != 0 ? 0 : 8;
            levelText = Integer.toString(level);
            // String concatenation writes a null name as the text null, so a recording without a
            // user shows that text after the @.
            userHandle = "@" + fullName;
            Context followIconContext;
            int followIconRes;
            // Following changes the owner's buttons: ic_followed instead of ic_follow on
            // btnVideoFollow, and on btnFollow the gray background, txt_following text and
            // black_60 text colour instead of the basic background, txt_follow and white_light.
            if (followStatus) {
                followIconContext = btnVideoFollow.getContext();
                followIconRes = R.drawable.ic_followed;
            } else {
                followIconContext = btnVideoFollow.getContext();
                followIconRes = R.drawable.ic_follow;
            }
            followIcon = AppCompatResources.getDrawable(followIconContext, followIconRes);
            if (followStatus) {
                followBackground = AppCompatResources.getDrawable(btnFollow.getContext(), R.drawable.bg_button_gray_basic_corners);
            } else {
                followBackground = AppCompatResources.getDrawable(btnFollow.getContext(), R.drawable.bg_button_basic_corners);
            }
            Resources followResources;
            int followTextRes;
            if (followStatus) {
                followResources = btnFollow.getResources();
                followTextRes = R.string.txt_following;
            } else {
                followResources = btnFollow.getResources();
                followTextRes = R.string.txt_follow;
            }
            followText = followResources.getString(followTextRes);
            int followColorRes = R.color.black_60;
            TextView followButton;
            if (followStatus) {
                followButton = btnFollow;
            } else {
                followButton = btnFollow;
                followColorRes = R.color.white_light;
            }
            followTextColor = getColorFromResource(followButton, followColorRes);
            // joinedCount and duetJoinedText format the same msg_duet_joined_count resource with
            // joinCount. The first becomes the start of btnVideoDuet's text, and the second goes
            // to txtDuetJoined on its own.
            String joinedFormat = btnVideoDuet.getResources().getString(R.string.msg_duet_joined_count);
            Object[] formatArgs = new Object[1];
            Integer joinCountValue = joinCount;
            // starVisibility starts as VISIBLE and is switched to GONE further down when there are
            // no stars.
            starVisibility = 0;
            formatArgs[0] = joinCountValue;
            String joinedCount = String.format(joinedFormat, formatArgs);
            duetJoinedText = String.format(txtDuetJoined.getResources().getString(R.string.msg_duet_joined_count),
                    Integer.valueOf(joinCount));
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasStars != 0 ? 268435456L : 134217728L;
            }
            boolean duetFollowStatus;
            // Without a duet user, the duet panel shows not followed, level 0, and a null name and
            // avatar.
            if (duetUser != null) {
                duetFullName = duetUser.getFullName();
                duetFollowStatus = duetUser.getFollowStatus();
                duetAvatar = duetUser.getAvatar();
                duetLevel = duetUser.getLevel();
            } else {
                duetLevel = 0;
                duetFollowStatus = false;
                duetFullName = null;
                duetAvatar = null;
            }
            if ((dirtyFlags & 7L) != 0L) {
                long flags;
                long extraFlag;
                if (duetFollowStatus) {
                    flags = dirtyFlags | 0x100L | 0x4000L;
                    extraFlag = 4194304L;
                } else {
                    flags = dirtyFlags | 0x80L | 0x2000L;
                    extraFlag = 2097152L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // A star count of 0 or null sets starIcon and starCountText to GONE. A count of 3
            // keeps them visible with the text 3.
            if (hasStars == 0) {
                starVisibility = 8;
            }
            // btnVideoDuet's text is the formatted join count, then " @", then the recording
            // owner's full name (not the duet user's), which is appended at the end of this
            // branch.
            String joinedPrefix = joinedCount + " @";
            TextView duetFollowButton;
            int duetFollowColorRes;
            // The duet follow button follows the owner button's rules: black_60, txt_following and
            // the gray background when followed, and white_light, txt_follow and the basic
            // background otherwise.
            if (duetFollowStatus) {
                duetFollowButton = btnFollowDuet;
                duetFollowColorRes = R.color.black_60;
            } else {
                duetFollowButton = btnFollowDuet;
                duetFollowColorRes = R.color.white_light;
            }
            duetFollowTextColor = getColorFromResource(duetFollowButton, duetFollowColorRes);
            Resources duetResources = btnFollowDuet.getResources();
            int duetFollowTextRes;
            if (duetFollowStatus) {
                duetFollowTextRes = R.string.txt_following;
            } else {
                duetFollowTextRes = R.string.txt_follow;
            }
            duetFollowText = duetResources.getString(duetFollowTextRes);
            Context duetBackgroundContext;
            int duetBackgroundRes;
            if (duetFollowStatus) {
                duetBackgroundContext = btnFollowDuet.getContext();
                duetBackgroundRes = R.drawable.bg_button_gray_basic_corners;
            } else {
                duetBackgroundContext = btnFollowDuet.getContext();
                duetBackgroundRes = R.drawable.bg_button_basic_corners;
            }
            duetFollowBackground = AppCompatResources.getDrawable(duetBackgroundContext, duetBackgroundRes);
            duetLevelText = Integer.toString(duetLevel);
            joinedByText = joinedPrefix + fullName;
        } else {
            // These placeholders are used only when none of bits 0 to 2 is set. In that case the
            // write block below is skipped as well, so no view receives them.
            fullName = null;
            likeDrawable = null;
            levelText = null;
            joinedByText = null;
            duetFollowTextColor = 0;
            duetFollowText = null;
            duetVisibility = 0;
            followIcon = null;
            followText = null;
            duetFollowBackground = null;
            followBackground = null;
            postDate = null;
            followTextColor = 0;
            duetFullName = null;
            typeVisibility = 0;
            duetJoinedText = null;
            name = null;
            playCount = 0;
            userHandle = null;
            likeCount = 0;
            isTypeOne = 0;
            isTypeTwo = 0;
            starCountString = null;
            videoLikeDrawable = null;
            socialAction = null;
            shareCount = 0;
            avatar = null;
            hasShares = 0;
            duetLevel = 0;
            duetAvatar = null;
            duetLevelText = null;
            level = 0;
            likeTint = 0;
            commentCount = 0;
            message = null;
            starVisibility = 0;
        }
        String handleText;
        // Bit 0x10 is set above only for type 2, so a duet recording uses the duet user's handle.
        // A duet user with full name N gives @N, while other types take the owner's handle further
        // down.
        if ((dirtyFlags & 0x10L) != 0L) {
            handleText = "@" + duetFullName;
        } else {
            handleText = null;
        }
        long mainDirty = dirtyFlags & 7L;
        Drawable singIcon;
        if (mainDirty != 0L) {
            int showJoinIcon;
            // Type 1 or type 2 selects the join-duet microphone for btnSing; any other type
            // selects the floating microphone.
            if (isTypeOne != 0) {
                showJoinIcon = 1;
            } else {
                showJoinIcon = isTypeTwo;
            }
            if (mainDirty != 0L) {
                // This bit only records the icon branch taken and is not read again.
                dirtyFlags |= showJoinIcon != 0 ? 1024L : 512L;
            }
            if (showJoinIcon != 0) {
                singIcon = AppCompatResources.getDrawable(btnSing.getContext(), R.drawable.ic_mic_join_duet_white);
            } else {
                singIcon = AppCompatResources.getDrawable(btnSing.getContext(), R.drawable.ic_mic_float);
            }
        } else {
            singIcon = null;
        }
        // Bit 0x4000000 marks a positive share count, so the text is the number itself: 3 shares
        // give 3. With 0 shares, the txt_share label replaces it below.
        String shareText = (dirtyFlags & 0x4000000L) != 0L ? Integer.toString(shareCount) : null;
        long bindDirty = dirtyFlags & 7L;
        if (bindDirty != 0L) {
            if (isTypeTwo == 0) {
                handleText = userHandle;
            }
            if (hasShares == 0) {
                shareText = shareCountText.getResources().getString(R.string.txt_share);
            }
        } else {
            // With no pending low bits nothing is written, so these values go unused.
            shareText = null;
            handleText = null;
        }
        if (bindDirty != 0L) {
            // Every bound view is rewritten on each pass, whichever of the three bits started it.
            // The owner avatar, the duet avatar and, further down, videoAvatar all load with the
            // same option arguments.
            UiUtilsKt.loadImage(imgAvatar, avatar, null, null, null, true, false, true, 0, false, null, null, null);
            UiUtilsKt.loadImage(imgAvatarDuet, duetAvatar, null, null, null, true, false, true, 0, false, null, null, null);
            btnFollow.setBackground(followBackground);
            TextViewBindingAdapter.setText(btnFollow, followText);
            btnFollow.setTextColor(followTextColor);
            btnFollowDuet.setBackground(duetFollowBackground);
            btnFollowDuet.setTextColor(duetFollowTextColor);
            TextViewBindingAdapter.setText(btnFollowDuet, duetFollowText);
            btnSing.setImageDrawable(singIcon);
            btnVideoDuet.setVisibility(typeVisibility);
            TextViewBindingAdapter.setText(btnVideoDuet, joinedByText);
            btnVideoFollow.setBackground(followIcon);
            btnViewDuetUser.setVisibility(duetVisibility);
            TextViewBindingAdapter.setText(lblUserName, handleText);
            TextViewBindingAdapter.setText(lblPostDate, postDate);
            TextViewBindingAdapter.setText(lblFullName, fullName);
            TextViewBindingAdapter.setText(lblFullNameDuet, duetFullName);
            imgLike.setImageDrawable(likeDrawable);
            TextViewBindingAdapter.setText(lblLevel, levelText);
            // levelBackground receives the raw level, separately from the decimal text set just
            // before it.
            UiUtilsKt.levelBackground(lblLevel, level);
            TextViewBindingAdapter.setText(lblLevelDuet, duetLevelText);
            UiUtilsKt.levelBackground(lblLevelDuet, duetLevel);
            TextViewBindingAdapter.setText(lblSocialAction, socialAction);
            duetText.setVisibility(duetVisibility);
            duetInfoLayout.setVisibility(typeVisibility);
            starIcon.setVisibility(starVisibility);
            likeIcon.setImageDrawable(videoLikeDrawable);
            // Wraps the resolved like colour in a single-state ColorStateList, so the icon shows
            // that colour in every state.
            ImageView likeTintTarget = likeIcon;
            Integer likeTintValue = likeTint;
            if (likeTintValue != null) {
                likeTintTarget.setImageTintList(ColorStateList.valueOf(likeTintValue));
            }
            starCountText.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(starCountText, starCountString);
            // prettyFormat receives the raw like, comment and play counts, while the star and
            // share texts are plain strings built above.
            UiUtilsKt.prettyFormat(likeCountText, likeCount);
            UiUtilsKt.prettyFormat(commentCountText, commentCount);
            TextViewBindingAdapter.setText(shareCountText, shareText);
            TextViewBindingAdapter.setText(userHandleText, userHandle);
            UiUtilsKt.prettyFormat(playCountText, playCount);
            // The message goes to both messageText and lblMessage, and the recording name goes to
            // both title and videoTitle.
            TextViewBindingAdapter.setText(messageText, message);
            TextViewBindingAdapter.setText(lblMessage, message);
            TextViewBindingAdapter.setText(title, name);
            txtDuet.setVisibility(duetVisibility);
            TextViewBindingAdapter.setText(txtDuetJoined, duetJoinedText);
            // videoAvatar shows the owner's avatar, the same source as imgAvatar.
            UiUtilsKt.loadImage(videoAvatar, avatar, null, null, null, true, false, true, 0, false, null, null, null);
            TextViewBindingAdapter.setText(videoTitle, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData recordingData = (MutableLiveData) object;
        // field id 0 means every property of the observed value changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0 alone is enough for executeBindings to rerun the whole recording pass.
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            // A null view model is stored as given. The next pass then clears observation slot 0
            // and binds the empty defaults.
            viewModel = (PlayingViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            // notifyPropertyChanged tells anything observing this binding that the viewModel
            // property changed. requestRebind then schedules the pass that acts on bit 1.
            notifyPropertyChanged(9);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
