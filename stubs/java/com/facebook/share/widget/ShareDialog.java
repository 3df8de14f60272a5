// Stand-in for the Facebook SDK's ShareDialog: shares a link to Facebook (see ShareDialogBase).
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

public final class ShareDialog extends ShareDialogBase {
    public ShareDialog(Fragment fragment) {
        super(fragment, "facebook", FacebookSdk.getCallbackRequestCodeOffset() + 1);
    }
}
