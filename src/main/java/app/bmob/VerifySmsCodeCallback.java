/*
 * Reports an SMS code check through VerifySMSCodeListener.done. It passes null when the request
 * succeeds, ignoring the reply body, and a BmobException built from code and message when it
 * fails.
 */
package app.bmob;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.VerifySMSCodeListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class VerifySmsCodeCallback extends XListener {
    private final VerifySMSCodeListener listener;
    VerifySmsCodeCallback(VerifySMSCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.done(new BmobException(code, message));
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        this.listener.done(null);
    }

}
