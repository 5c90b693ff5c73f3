// Stand-in for the Facebook SDK's GraphRequest (a sign-in service's client): answers the "me"
// request from the signed-in account, with no network.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject object = new JSONObject();
            try {
                // A null value leaves the field out, as does a field the account lacks (email).
                for (String field : parameters.getString("fields", "").split(",")) {
                    field = field.trim();
                    if (field.equals("id")) {
                        object.put("id", token.getUserId());
                    } else if (field.equals("name")) {
                        object.put("name", token.name);
                    } else if (field.equals("birthday")) {
                        object.put("birthday", token.birthday);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(object, new GraphResponse());
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
