/*
 * Reports a password reset by SMS code through a single done call. It passes null on success,
 * ignoring the reply body, and on failure a BmobException built from the failure code and message.
 */
package app.bmob;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class ResetPasswordByCodeCallback extends XListener {
    private final ResetPasswordByCodeListener listener;
    ResetPasswordByCodeCallback(ResetPasswordByCodeListener listener) {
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
