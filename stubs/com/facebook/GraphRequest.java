// Stand-in for the Facebook SDK's GraphRequest (the Graph API can't be reached here): the "me" request answers,
// on the main thread, with the requested fields (default id,name) of the token's user, all derived from the
// token "facebook:<email>".
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        String email = accessToken.getToken().substring(accessToken.getToken().indexOf(':') + 1);
        JSONObject user = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (field.equals("id")) {
                    user.put(field, UUID.nameUUIDFromBytes(email.getBytes()).toString());
                } else if (field.equals("name")) {
                    user.put(field, email.split("@")[0]);
                } else if (field.equals("email")) {
                    user.put(field, email);
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(user, new GraphResponse(user)));
    }
}
