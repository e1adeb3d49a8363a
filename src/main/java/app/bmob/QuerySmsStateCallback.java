/*
 * Reports an SMS state query through QuerySMSStateListener.done. A failure gives a null state plus
 * a BmobException from code and message. Success reads the string fields sms_state and
 * verify_state from the reply body and passes a new BmobSmsState with a null error.
 */
package app.bmob;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.XListener;

import app.json.JsonResponse;

final class QuerySmsStateCallback extends XListener {
    private final QuerySMSStateListener listener;
    QuerySmsStateCallback(QuerySMSStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.listener.done(null, new BmobException(code, message));
    }

    @Override
    public final void onSuccess(JsonResponse response) {
        String sms_state = response.getBody().get("sms_state").asString();
        String verify_state = response.getBody().get("verify_state").asString();
        this.listener.done(new BmobSmsState(sms_state, verify_state), null);
    }

}
