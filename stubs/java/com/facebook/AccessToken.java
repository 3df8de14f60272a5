// Stand-in for the Facebook SDK's AccessToken: the token a login gave, with the user it stands for
// (id, and the name, email and picture the sign-in result carried) and its expiry.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final String name;
    private final String email;
    private final String pictureUrl;
    private final Date expires;

    public AccessToken(String token, String userId, String name, String email, String pictureUrl, Date expires) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public Date getExpires() { return expires; }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }

    String getName() { return name; }

    String getEmail() { return email; }

    String getPictureUrl() { return pictureUrl; }
}
