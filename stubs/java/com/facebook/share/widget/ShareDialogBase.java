// Part of the Facebook SDK stand-in (the SDK's own base is FacebookDialogBase): a share dialog
// starts FacebookActivity from its fragment for a result under its request code, with the link
// (EXTRA_CONTENT_URL, EXTRA_HASHTAG) and its channel (EXTRA_CHANNEL). RESULT_OK is a success (post id
// in EXTRA_POST_ID), RESULT_CANCELED a cancel, and RESULT_OK with EXTRA_ERROR an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public abstract class ShareDialogBase {
    public static final String EXTRA_CHANNEL = "com.facebook.share.channel";
    public static final String EXTRA_CONTENT_URL = "com.facebook.share.content_url";
    public static final String EXTRA_HASHTAG = "com.facebook.share.hashtag";
    public static final String EXTRA_POST_ID = "com.facebook.share.post_id";
    public static final String EXTRA_ERROR = "com.facebook.share.error";

    private final Fragment fragment;
    private final String channel;
    private int requestCode;

    ShareDialogBase(Fragment fragment, String channel, int defaultRequestCode) {
        this.fragment = fragment;
        this.channel = channel;
        this.requestCode = defaultRequestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        this.requestCode = requestCode;
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode, (resultCode, data) -> {
            if (callback == null) return true;
            String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            if (resultCode == Activity.RESULT_OK && error == null) {
                callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra(EXTRA_POST_ID) : null));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException(error != null ? error : "Share failed"));
            }
            return true;
        });
    }

    /**
     * Only a link is needed here; the SDK's canShow also checks that some share mode on the device
     * can handle the content.
     */
    public boolean canShow(ShareLinkContent content) {
        return content != null && content.getContentUrl() != null;
    }

    public void show(ShareLinkContent content) {
        if (!canShow(content)) throw new FacebookException("Unable to show the provided content: no link");
        Intent intent = new Intent(fragment.requireContext(), FacebookActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_CONTENT_URL, content.getContentUrl().toString());
        if (content.getShareHashtag() != null) intent.putExtra(EXTRA_HASHTAG, content.getShareHashtag().getHashtag());
        fragment.startActivityForResult(intent, requestCode);
    }
}
