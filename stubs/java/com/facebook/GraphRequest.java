// Stand-in for the Facebook SDK's GraphRequest (Facebook's Graph API cannot be reached here): the
// "me" request answers, on the main looper, with the fields asked in the "fields" parameter (id,
// name, email, picture) of the user the access token was given for at sign-in; a request without
// a valid token answers with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public Bundle getParameters() { return parameters; }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /**
     * Returns nothing, while the SDK's executeAsync returns a GraphRequestAsyncTask; the answer is
     * also built on the main thread from the access token, with no network call.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) callback.onCompleted(response.getJSONObject(), response);
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired() || accessToken.getUserId() == null) {
            return new GraphResponse(this, null, new FacebookRequestError(190, "An active access token must be used to query information about the current user."));
        }
        if (!"me".equals(graphPath)) {
            return new GraphResponse(this, null, new FacebookRequestError(100, "Unknown path " + graphPath));
        }
        String fields = parameters.getString("fields", "id,name");
        try {
            JSONObject me = new JSONObject();
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id": me.put("id", accessToken.getUserId()); break;
                    case "name": if (accessToken.getName() != null) me.put("name", accessToken.getName()); break;
                    case "email": if (accessToken.getEmail() != null) me.put("email", accessToken.getEmail()); break;
                    case "picture":
                        if (accessToken.getPictureUrl() != null) {
                            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.getPictureUrl())));
                        }
                        break;
                    default: break;
                }
            }
            return new GraphResponse(this, me, null);
        } catch (JSONException e) {
            return new GraphResponse(this, null, new FacebookRequestError(1, e.getMessage()));
        }
    }
}
