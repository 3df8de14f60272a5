// Stand-in for the Facebook SDK's LoginManager: logInWithReadPermissions starts FacebookActivity for
// a result under the login request code; the result's data is the signed-in account (extras
// EXTRA_ACCESS_TOKEN and EXTRA_USER_ID, optional EXTRA_NAME, EXTRA_EMAIL, EXTRA_PICTURE_URL,
// EXTRA_EXPIRES_MILLIS). RESULT_OK with a token becomes the current access token and a success,
// RESULT_CANCELED a cancel, anything else an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.access_token";
    public static final String EXTRA_USER_ID = "com.facebook.login.user_id";
    public static final String EXTRA_NAME = "com.facebook.login.name";
    public static final String EXTRA_EMAIL = "com.facebook.login.email";
    public static final String EXTRA_PICTURE_URL = "com.facebook.login.picture_url";
    public static final String EXTRA_EXPIRES_MILLIS = "com.facebook.login.expires";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";

    private static LoginManager instance;

    private Set<String> requestedPermissions = Collections.emptySet();

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public static int getLoginRequestCode() {
        return FacebookSdk.getCallbackRequestCodeOffset();
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (activity == null) throw new FacebookException("Argument 'activity' cannot be null");
        for (String permission : permissions) {
            if (isPublishPermission(permission)) {
                throw new FacebookException(String.format(
                    "Cannot pass a publish or manage permission (%s) to a request for read authorization", permission));
            }
        }
        requestedPermissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, requestedPermissions.toArray(new String[0]));
        activity.startActivityForResult(intent, getLoginRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(getLoginRequestCode(),
            (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /**
     * Clears only the current access token; the SDK's logOut also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) callback.onCancel();
            return true;
        }
        String token = data != null ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
        String userId = data != null ? data.getStringExtra(EXTRA_USER_ID) : null;
        if (resultCode != Activity.RESULT_OK || token == null || userId == null) {
            if (callback != null) callback.onError(new FacebookException("Login failed: no access token in the result"));
            return true;
        }
        long expires = data.getLongExtra(EXTRA_EXPIRES_MILLIS, 0);
        AccessToken accessToken = new AccessToken(token, userId, data.getStringExtra(EXTRA_NAME),
            data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PICTURE_URL), expires > 0 ? new Date(expires) : null);
        AccessToken.setCurrentAccessToken(accessToken);
        // Every requested permission is reported as recently granted, where the SDK keeps only
        // those the new token holds.
        if (callback != null) callback.onSuccess(new LoginResult(accessToken, requestedPermissions));
        return true;
    }

    private static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
            || "ads_management".equals(permission) || "create_event".equals(permission) || "rsvp_event".equals(permission));
    }
}
