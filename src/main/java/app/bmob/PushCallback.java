/*
 * Turns the result of BmobApi.pushData into calls on an optional PushListener. With a listener,
 * failure and success are forwarded. Without one, failures are logged under tag BmobPush and
 * success is ignored.
 */
package app.bmob;

import android.util.Log;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class PushCallback extends XListener {
    private final PushListener listener;
    PushCallback(PushListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        if (listener != null)
            this.listener.onFailure(code, message);
        else Log.e("BmobPush", "Push Message Error: " + message);
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        if (listener != null)
            this.listener.onSuccess();
    }

}
