/*
 * Finishes the phone-and-code login sent by BmobApi.loginBySmsCode, following the same steps as
 * LogInCallback. A failure becomes a BmobException passed to done. On success the reply and its
 * sessionToken are saved under "user" and "sessionToken" in PreferenceStore, then the reply is
 * mapped to the stored class and handed to done with a null error.
 */
package app.bmob;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonMapper;
import app.json.JsonResponse;
import app.util.PreferenceStore;

@SuppressWarnings("unchecked")
final class LogInTypedCallback extends XListener {
    private final Context context;
    private final Class type;
    private final LogInListener listener;
    LogInTypedCallback(Context context, Class type, LogInListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.done(null, new BmobException(code, message));
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        // Writes come first, so stored state exists even if mapping or the listener fails.
        new PreferenceStore(context).put("user", response.toString());
        new PreferenceStore(context).put("sessionToken", response.getBody().get("sessionToken").asString());
        Object user = new JsonMapper().create().fromJson(response, this.type);
        this.listener.done(user, null);
    }

}
