// Stand-in for the Facebook SDK's MessageDialog: sends a link with Messenger (see ShareDialogBase).
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

public final class MessageDialog extends ShareDialogBase {
    public MessageDialog(Fragment fragment) {
        super(fragment, "messenger", FacebookSdk.getCallbackRequestCodeOffset() + 2);
    }
}
