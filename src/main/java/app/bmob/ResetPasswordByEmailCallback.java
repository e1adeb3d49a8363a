/*
 * Turns a password-reset-by-email result into ResetPasswordByEmailListener calls. Failures forward
 * code and message unchanged, and success calls onSuccess without reading the reply.
 */
package app.bmob;

import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class ResetPasswordByEmailCallback extends XListener {
    private final ResetPasswordByEmailListener listener;
    ResetPasswordByEmailCallback(ResetPasswordByEmailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.onFailure(code, message);
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        this.listener.onSuccess();
    }

}
