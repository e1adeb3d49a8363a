/*
 * Finishes a login-or-signup by auth data. Failures are forwarded unchanged. On success the reply
 * is saved under "user" and its sessionToken under "sessionToken" in PreferenceStore. The listener
 * then receives the authData object given at construction, not anything read from the reply.
 */
package app.bmob;

import android.content.Context;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;
import app.util.PreferenceStore;

import org.json.JSONObject;

final class LoginOrSignUpCallback extends XListener {
    private final Context context;
    private final OtherLoginListener listener;
    private final JSONObject authData;
    LoginOrSignUpCallback(Context context, OtherLoginListener listener, JSONObject authData) {
        this.context = context;
        this.listener = listener;
        this.authData = authData;
    }

    @Override
    public final void onFailure(int code, String message) {
        listener.onFailure(code, message);
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        new PreferenceStore(context).put("user", response.toString());
        new PreferenceStore(context).put("sessionToken", response.getBody().get("sessionToken").asString());
        // The caller gets back the same authData it passed to BmobApi.loginWithAuthData.
        this.listener.onSuccess(authData);
    }

}
