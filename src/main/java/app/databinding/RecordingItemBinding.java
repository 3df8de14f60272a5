/*
 * Binds one recording list item: setVariable and the setters store position, recording, selected,
 * showActions and expanded, each OR-ing its own bit into mDirtyFlags and requesting a rebind.
 * executeBindings then takes and clears those bits under the lock, derives texts, drawables, sizes
 * and visibilities only for the masks that are dirty, and writes each view group only when its
 * inputs changed. The recording drives most views; position compared with the recording's user id
 * picks the invite or join text, selected and follow status hide the follow button, showActions
 * and pin status control the pin icon, and expanded with selected controls coverImage.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;

public class RecordingItemBinding extends RecordingDetailBindingBase  {

    /**
     * Places these eleven ids at slots 21 to 31 of the 32-slot array that mapBindings fills; the
     * lower slots hold the other views, passed on to the superclass or kept as fields here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final AppCompatImageView duetAvatar;
    public final ImageView lockIcon;
    public final AppCompatImageView userAvatar;

    static {
        VIEW_ID_MAP.put(R.id.viewAccount, 21);
        VIEW_ID_MAP.put(R.id.avatarDuetLayout, 22);
        VIEW_ID_MAP.put(R.id.layout_user_info, 23);
        VIEW_ID_MAP.put(R.id.layout_recording_info, 24);
        VIEW_ID_MAP.put(R.id.iconPlay, 25);
        VIEW_ID_MAP.put(R.id.layout_recording, 26);
        VIEW_ID_MAP.put(R.id.socialActionLayout, 27);
        VIEW_ID_MAP.put(R.id.btnLike, 28);
        VIEW_ID_MAP.put(R.id.btnComment, 29);
        VIEW_ID_MAP.put(R.id.btnShare, 30);
        VIEW_ID_MAP.put(R.id.btnSendGift, 31);
    }

    public final ImageView pinIcon;

    public RecordingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, VIEW_ID_MAP));
    }

    private RecordingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0, (RelativeLayout) bindings[22]
            , (TextView) bindings[6]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[28]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (ImageView) bindings[16]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[26]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[27]
            , (AppCompatImageView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[21]
            );
        this.followButton.setTag(null);
        this.artistText.setTag(null);
        this.coverImage.setTag(null);
        this.shareLayout.setTag(null);
        this.durationText.setTag(null);
        this.scoreText.setTag(null);
        this.dateText.setTag(null);
        this.likesText.setTag(null);
        this.badgeImage.setTag(null);
        // Slots 1, 2, 5 and 8 are kept as fields of this class instead of being handed to the
        // superclass.
        this.userAvatar = (AppCompatImageView) bindings[1];
        this.userAvatar.setTag(null);
        this.duetAvatar = (AppCompatImageView) bindings[2];
        this.duetAvatar.setTag(null);
        this.lockIcon = (ImageView) bindings[5];
        this.lockIcon.setTag(null);
        this.pinIcon = (ImageView) bindings[8];
        this.pinIcon.setTag(null);
        this.commentText.setTag(null);
        this.viewsText.setTag(null);
        this.sizeText.setTag(null);
        this.ratingText.setTag(null);
        this.menuImage.setTag(null);
        this.nameText.setTag(null);
        this.userText.setTag(null);
        this.tagText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll runs after mDirtyFlags' all-ones initializer, so the first executeBindings
        // sees only 0x20; every mask tested there includes 0x20, so that first pass writes every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 position, 0x2 recording, 0x4 selected, 0x8 showActions, 0x10
                // expanded, 0x20 invalidate-all. Higher bits are only ever ORed into the local
                // copy inside executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called while views are being
            // updated sets a fresh bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read into a local once, so a setter racing with this pass cannot change
        // a value halfway through it.
        Integer position = this.position;
        Recording recording = this.recording;
        boolean selected = this.selected;
        boolean showActions = this.showActions;
        boolean expanded = this.expanded;
        // userId holds the unboxed position, with safeUnbox turning a null position into 0; it is
        // only read when position, recording or invalidate is dirty.
        int userId = (dirtyFlags & 0x23L) != 0L ? ViewDataBinding.safeUnbox(position) : 0;
        float avatarSize = 0.0F;
        boolean hasComments;
        boolean hasShares;
        boolean isPinned;
        int lockVisibility;
        String name;
        int joinVisibility;
        int followTextColor;
        boolean followStatus;
        String message;
        int shareCount;
        String joinText;
        int commentCount;
        Drawable followBackground;
        int giftCount;
        int likeCount;
        int formatVisibility;
        String userAvatarUrl;
        boolean hasLikes;
        String duetAvatarUrl;
        String followText;
        String thumbnail;
        boolean hasGifts;
        boolean isInvite;
        Drawable likeIcon;
        String fullName;
        String postDate;
        int duetVisibility;
        // 0x2f covers every input except expanded, so setExpanded alone falls to the defaults
        // below and only coverImage is rewritten.
        if ((dirtyFlags & 0x2fL) != 0L) {
            long recordingFlags = dirtyFlags & 0x22L;
            if (recordingFlags != 0L) {
                int privacy;
                boolean likeStatus;
                int format;
                int type;
                Duet duet;
                // With a null recording each value falls back to null, 0 or false: texts are
                // empty, type 0 is neither invite nor duet, and privacy 0 hides the lock.
                if (recording != null) {
                    privacy = recording.getPrivacy();
                    likeStatus = recording.getLikeStatus();
                    format = recording.getFormat();
                    message = recording.getMessage();
                    duet = recording.getDuet();
                    thumbnail = recording.getThumbnail();
                    postDate = recording.getPostDate();
                    type = recording.getType();
                    likeCount = recording.getLikeCount();
                    giftCount = recording.getGiftCount();
                    commentCount = recording.getCommentCount();
                    shareCount = recording.getShareCount();
                    name = recording.getName();
                } else {
                    message = null;
                    duet = null;
                    thumbnail = null;
                    postDate = null;
                    name = null;
                    format = 0;
                    type = 0;
                    privacy = 0;
                    likeStatus = false;
                    likeCount = 0;
                    giftCount = 0;
                    commentCount = 0;
                    shareCount = 0;
                }
                if (recordingFlags != 0L) {
                    // The high bits ORed in here and below record which branch was taken so later
                    // steps can test them; for example 0x40000 (not an invite) gates the
                    // play-count text and 0x80000 (invite) the duet-invite count.
                    dirtyFlags |= likeStatus ? 131072L : 65536L;
                }
                // Privacy 0 counts as public and hides lockIcon (8 is View.GONE); any other
                // privacy value shows it.
                boolean isPublic = privacy == 0;
                Context context;
                int likeIconRes;
                if (likeStatus) {
                    context = badgeImage.getContext();
                    likeIconRes = R.drawable.ic_like_active;
                } else {
                    context = badgeImage.getContext();
                    likeIconRes = R.drawable.ic_like;
                }
                likeIcon = AppCompatResources.getDrawable(context, likeIconRes);
                // Format 1 shows tagText; type 1 is an invite, type 2 a duet, and any other type
                // is neither.
                boolean formatIsOne = format == 1;
                isInvite = type == 1;
                boolean isDuet = type == 2;
                hasLikes = likeCount > 0;
                hasGifts = giftCount > 0;
                hasComments = commentCount > 0;
                hasShares = shareCount > 0;
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= isPublic ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= formatIsOne ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    if (isInvite) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    if (isDuet) {
                        dirtyFlags = dirtyFlags | 0x80L | 2199023255552L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 1099511627776L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= hasLikes ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= hasGifts ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= hasComments ? 0x8000000000L : 0x4000000000L;
                }
                if ((dirtyFlags & 0x22L) != 0L) {
                    dirtyFlags |= hasShares ? 0x200000L : 0x100000L;
                }
                User duetUser;
                if (duet != null) {
                    duetUser = duet.getUser();
                } else {
                    duetUser = null;
                }
                lockVisibility = isPublic ? 8 : 0;
                formatVisibility = formatIsOne ? 0 : 8;
                joinVisibility = isInvite ? 0 : 8;
                Resources resources;
                int sizeRes;
                // Duet recordings size the user avatar with dp_44, all others with dp_50; the
                // pixel value is truncated to int when applied below.
                if (isDuet) {
                    resources = userAvatar.getResources();
                    sizeRes = R.dimen.dp_44;
                } else {
                    resources = userAvatar.getResources();
                    sizeRes = R.dimen.dp_50;
                }
                avatarSize = resources.getDimension(sizeRes);
                duetVisibility = isDuet ? 0 : 8;
                // Stays null when the recording has no duet or the duet has no user, so the duet
                // avatar gets no URL.
                duetAvatarUrl = duetUser != null ? duetUser.getAvatar() : null;
            } else {
                message = null;
                duetAvatarUrl = null;
                likeIcon = null;
                thumbnail = null;
                postDate = null;
                name = null;
                duetVisibility = 0;
                formatVisibility = 0;
                lockVisibility = 0;
                hasLikes = false;
                isInvite = false;
                hasGifts = false;
                likeCount = 0;
                giftCount = 0;
                commentCount = 0;
                shareCount = 0;
                hasComments = false;
                hasShares = false;
                joinVisibility = 0;
            }
            // Also runs when only selected is dirty because follow status feeds the follow
            // button's visibility, which depends on selected; avatar URL and full name are only
            // read when recording or invalidate is dirty.
            if ((dirtyFlags & 0x26L) != 0L) {
                User user;
                if (recording != null) {
                    user = recording.getUser();
                } else {
                    user = null;
                }
                long userFlags = dirtyFlags & 0x22L;
                if (userFlags != 0L && user != null) {
                    userAvatarUrl = user.getAvatar();
                    fullName = user.getFullName();
                } else {
                    userAvatarUrl = null;
                    fullName = null;
                }
                if (user != null) {
                    followStatus = user.getFollowStatus();
                } else {
                    followStatus = false;
                }
                if (userFlags != 0L) {
                    if (followStatus) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x20000000L | 34359738368L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x10000000L | 17179869184L;
                    }
                }
                // A followed user gets black_40 text, the gray background and txt_following;
                // otherwise white_light text, the basic background and txt_follow.
                if ((dirtyFlags & 0x22L) != 0L) {
                    followTextColor = ViewDataBinding.getColorFromResource(followButton,
                            followStatus ? R.color.black_40 : R.color.white_light);
                    if (followStatus) {
                        followBackground = AppCompatResources.getDrawable(followButton.getContext(),
                                R.drawable.bg_button_gray_basic_corners);
                    } else {
                        followBackground = AppCompatResources.getDrawable(followButton.getContext(),
                                R.drawable.bg_button_basic_corners);
                    }
                    if (followStatus) {
                        followText = followButton.getResources().getString(R.string.txt_following);
                    } else {
                        followText = followButton.getResources().getString(R.string.txt_follow);
                    }
                } else {
                    followText = null;
                    followBackground = null;
                    followTextColor = 0;
                }
                if ((dirtyFlags & 0x26L) != 0L) {
                    dirtyFlags |= followStatus ? 2048L : 1024L;
                }
            } else {
                followText = null;
                userAvatarUrl = null;
                fullName = null;
                followBackground = null;
                followStatus = false;
                followTextColor = 0;
            }
            long pinFlags = dirtyFlags & 0x2aL;
            if (pinFlags != 0L) {
                int pin;
                if (recording != null) {
                    pin = recording.getPin();
                } else {
                    pin = 0;
                }
                // Only pin value 1 marks the recording as pinned; any other value, or a null
                // recording, does not.
                isPinned = pin == 1;
                if (pinFlags != 0L) {
                    dirtyFlags |= isPinned ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                isPinned = false;
            }
            long joinFlags = dirtyFlags & 0x23L;
            if (joinFlags != 0L) {
                // The owner of the recording invites, anyone else joins
                boolean isOwner = userId == (recording != null ? recording.getUserId() : 0);
                // Example: position 3 with getUserId() 3 gives txt_invite, position 4 gives
                // txt_join; with a null recording the comparison is against 0, so a null or 0
                // position gives txt_invite.
                if (joinFlags != 0L) {
                    dirtyFlags |= isOwner ? 33554432L : 16777216L;
                }
                Resources resources;
                int textRes;
                if (isOwner) {
                    resources = artistText.getResources();
                    textRes = R.string.txt_invite;
                } else {
                    resources = artistText.getResources();
                    textRes = R.string.txt_join;
                }
                joinText = resources.getString(textRes);
            } else {
                joinText = null;
            }
        } else {
            followBackground = null;
            followText = null;
            postDate = null;
            fullName = null;
            likeIcon = null;
            joinText = null;
            thumbnail = null;
            message = null;
            duetAvatarUrl = null;
            userAvatarUrl = null;
            name = null;
            followStatus = false;
            isPinned = false;
            joinVisibility = 0;
            followTextColor = 0;
            hasLikes = false;
            isInvite = false;
            hasGifts = false;
            formatVisibility = 0;
            likeCount = 0;
            giftCount = 0;
            commentCount = 0;
            shareCount = 0;
            hasComments = false;
            hasShares = false;
            avatarSize = 0.0F;
            lockVisibility = 0;
            duetVisibility = 0;
        }
        // Runs when selected, expanded or invalidate is dirty; 0x400000000000 marks a collapsed
        // item and is the bit the collapsed-cover result tests.
        long expandFlags = dirtyFlags & 0x34L;
        if (expandFlags != 0L) {
            dirtyFlags |= expanded ? 0x800000000000L : 0x400000000000L;
        }
        String playCountText;
        if ((dirtyFlags & 0x40000L) != 0L) {
            int playCount;
            if (recording != null) {
                playCount = recording.getPlayCount();
            } else {
                playCount = 0;
            }
            // msg_play_count is used as a format string filled with the play count; a null
            // recording formats 0.
            playCountText = String.format(viewsText.getResources().getString(R.string.msg_play_count),
                    Integer.valueOf(playCount));
        } else {
            playCountText = null;
        }
        // Must be computed before the follow block, which overwrites the local selected, so that
        // it sees the value from this.selected. When collapsed it is !selected, otherwise false.
        boolean collapsedHide = (0x400000000400L & dirtyFlags) != 0L && (dirtyFlags & 0x400000000000L) != 0L
                ? !selected : false;
        // showPin starts as !showActions only when the pinned marker 0x2000000000 is set; the pin
        // step below forces it false for unpinned recordings.
        boolean showPin;
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            showPin = !showActions;
        } else {
            showPin = false;
        }
        // Each count string is built only when its "has" marker was set, meaning the count is
        // above zero; otherwise it stays null and becomes an empty string below. Example:
        // likeCount 12 yields the text 12, likeCount 0 an empty string.
        String likeCountText = (dirtyFlags & 0x8000000L) != 0L ? Integer.toString(likeCount) : null;
        String shareCountText = (dirtyFlags & 0x200000L) != 0L ? Integer.toString(shareCount) : null;
        String commentCountText = (dirtyFlags & 0x8000000000L) != 0L ? Integer.toString(commentCount) : null;
        String giftCountText = (dirtyFlags & 0x200000000L) != 0L ? Integer.toString(giftCount) : null;
        // Left true for an expanded item; only a collapsed item takes the selected-based result.
        boolean hideCover = true;
        String inviteCountText;
        if ((dirtyFlags & 0x80000L) != 0L) {
            int duetCount;
            if (recording != null) {
                duetCount = recording.getDuetCount();
            } else {
                duetCount = 0;
            }
            String inviteFormat = viewsText.getResources().getString(R.string.msg_recording_duet_invite_count);
            // The invite count comes from getDuetCount(), formatted into
            // msg_recording_duet_invite_count; a null recording formats 0.
            inviteCountText = String.format(inviteFormat, Integer.valueOf(duetCount));
        } else {
            inviteCountText = null;
        }
        // Forcing the local selected changes neither this.selected nor the cover result, which was
        // computed earlier.
        long followFlags = dirtyFlags & 0x26L;
        int followVisibility;
        if (followFlags != 0L) {
            // The follow button is hidden for a selected item or an already followed user
            if (followStatus) {
                selected = true;
            }
            if (followFlags != 0L) {
                dirtyFlags |= selected ? 2147483648L : 1073741824L;
            }
            // Example: a followed user gives GONE whatever selected is; not followed and selected
            // gives GONE; not followed and unselected gives VISIBLE (0).
            followVisibility = selected ? 8 : 0;
        } else {
            followVisibility = 0;
        }
        String likesLabel;
        String giftsLabel;
        String commentsLabel;
        String countLabel;
        if ((dirtyFlags & 0x22L) != 0L) {
            // Invite recordings show the duet-invite count in viewsText, all others the play
            // count; both strings are only built on the recording-dirty path, which is why this
            // choice is gated by 0x22 too.
            countLabel = isInvite ? inviteCountText : playCountText;
            if (!hasShares) {
                shareCountText = "";
            }
            likesLabel = hasLikes ? likeCountText : "";
            giftsLabel = hasGifts ? giftCountText : "";
            commentsLabel = hasComments ? commentCountText : "";
        } else {
            countLabel = null;
            likesLabel = null;
            giftsLabel = null;
            commentsLabel = null;
            shareCountText = null;
        }
        long pinVisibilityFlags = dirtyFlags & 0x2aL;
        int pinVisibility;
        if (pinVisibilityFlags != 0L) {
            if (!isPinned) {
                showPin = false;
            }
            if (pinVisibilityFlags != 0L) {
                dirtyFlags |= showPin ? 8192L : 4096L;
            }
            // Example: pin 1 with showActions false gives VISIBLE; pin 1 with showActions true, or
            // any other pin value, gives GONE.
            pinVisibility = showPin ? 0 : 8;
        } else {
            pinVisibility = 0;
        }
        long coverFlags = dirtyFlags & 0x34L;
        int coverVisibility;
        if (coverFlags != 0L) {
            if (!expanded) {
                hideCover = collapsedHide;
            }
            if (coverFlags != 0L) {
                dirtyFlags |= hideCover ? 8796093022208L : 4398046511104L;
            }
            // Example: expanded gives GONE; collapsed and selected gives VISIBLE; collapsed and
            // unselected gives GONE.
            coverVisibility = hideCover ? 8 : 0;
        } else {
            coverVisibility = 0;
        }
        // Recording-derived views are written only when recording or invalidate is dirty, so
        // setting position, selected, showActions or expanded alone leaves texts, images and
        // avatars untouched.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.followButton.setBackground(followBackground);
            this.followButton.setTextColor(followTextColor);
            TextViewBindingAdapter.setText(this.followButton, followText);
            this.artistText.setVisibility(joinVisibility);
            // Pairing as written: durationText gets the comment label, scoreText the post date,
            // dateText the full name and likesText the gift label; below, sizeText gets the
            // recording name, ratingText the share label and userText the like label.
            TextViewBindingAdapter.setText(this.durationText, commentsLabel);
            TextViewBindingAdapter.setText(this.scoreText, postDate);
            TextViewBindingAdapter.setText(this.dateText, fullName);
            TextViewBindingAdapter.setText(this.likesText, giftsLabel);
            this.badgeImage.setImageDrawable(likeIcon);
            View view = this.userAvatar;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The same truncated size is written to width and then to height, so the avatar is
            // always square.
            int size = layoutParams.width = (int) avatarSize;
            view.setLayoutParams(layoutParams);
            View view1 = this.userAvatar;
            ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
            layoutParams1.height = size;
            view1.setLayoutParams(layoutParams1);
            UiUtilsKt.loadImage(this.userAvatar, userAvatarUrl, null, null, null, true, false, true, 0,
                    false, null, null, null);
            this.duetAvatar.setVisibility(duetVisibility);
            UiUtilsKt.loadImage(this.duetAvatar, duetAvatarUrl, null, null, null, true, false, true, 0,
                    false, null, null, null);
            this.lockIcon.setVisibility(lockVisibility);
            TextViewBindingAdapter.setText(this.commentText, message);
            TextViewBindingAdapter.setText(this.viewsText, countLabel);
            TextViewBindingAdapter.setText(this.sizeText, name);
            TextViewBindingAdapter.setText(this.ratingText, shareCountText);
            // Only the thumbnail passes RoundedCornersTransformation with the LEFT corner type;
            // both avatar loads pass null in that position.
            UiUtilsKt.loadImage(this.menuImage, thumbnail, null, null, null, true, false, false, 10,
                    false, RoundedCornersTransformation.CornerType.LEFT, null, null);
            // nameText shares duetVisibility with duetAvatar, so both appear only for duet
            // recordings.
            this.nameText.setVisibility(duetVisibility);
            TextViewBindingAdapter.setText(this.userText, likesLabel);
            this.tagText.setVisibility(formatVisibility);
        }
        // Each remaining view group is written only when a mask covering all of its inputs is
        // dirty: follow visibility on 0x26, join text on 0x23, cover on 0x34, pin on 0x2a.
        if ((dirtyFlags & 0x26L) != 0L) {
            this.followButton.setVisibility(followVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.artistText, joinText);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.coverImage.setVisibility(coverVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            this.pinIcon.setVisibility(pinVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids map as 1 position, 8 recording, 5 selected, 7 showActions, 6 expanded; any
        // other id returns false and changes nothing.
        if (1 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            // Recording has no setter here; it is stored and flagged with bit 0x2 inline, then
            // announced under id 8 the same way the setters announce theirs.
            this.recording = (Recording) variable;
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else if (5 == variableId) {
            // Unboxing a null Boolean for ids 5, 6 or 7 throws NullPointerException before the
            // setter runs.
            setSelected((Boolean) variable);
        }
        else if (7 == variableId) {
            setShowActions((Boolean) variable);
        }
        else if (6 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(Integer position) {
        // Each setter ORs its own bit, notifies observers under the same id setVariable uses, then
        // schedules a rebind; repeated calls before that rebind only set the same bit again.
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts all-ones, but is replaced by 0x20 when the constructor's invalidateAll runs after
     * this initializer.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
