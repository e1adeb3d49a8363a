/*
 * Reports an SMS code request through RequestSMSCodeListener.done. Success passes the integer
 * smsId read from the reply body with a null error. A failure passes a null id with a
 * BmobException built from code and message.
 */
package app.bmob;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class RequestSmsCodeCallback extends XListener {
    private final RequestSMSCodeListener listener;
    RequestSmsCodeCallback(RequestSMSCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.done(null, new BmobException(code, message));
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        int smsId = response.getBody().get("smsId").asInt();
        this.listener.done(smsId, null);
    }

}
