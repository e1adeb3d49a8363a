/*
 * Static calls that each build a JSON body, wrap it in an UploadRequest and hand it, with a result
 * callback, to requestManager.V. Every method follows one path: a fresh params object gets a
 * "data" object, sometimes with "c" set to "_User". That object goes under key "params" in a map,
 * and the map becomes an UploadRequest with the fixed arguments 1 and "api" plus an endpoint path.
 * The callback turns the raw JsonResponse into a call on the caller's listener. The three static
 * fields are shared by all methods and overwritten by each call, and the methods are synchronized
 * on the class so only one call writes them at a time.
 */
package app.bmob;

import android.content.Context;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.of;

import app.net.UploadRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class BmobApi {

    /**
     * Replaced on every call and read back only within the same synchronized call that wrote it,
     * like the two fields below.
     */
    private static UploadRequest request;
    private static JSONObject params;
    /**
     * Reassigned from of.V(context) on every call, so the context of the latest call decides which
     * value is used.
     */
    private static of requestManager;

    /**
     * The timestamp request carries an empty params object, and TimestampCallback forwards only
     * the "S" element of the reply body.
     */
    public static synchronized void getServerTime(Context context, XListener listener) {
        params = new JSONObject();
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/timestamp", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new TimestampCallback(listener));
    }

    /**
     * Body shape: {"data":{"email":...},"c":"_User"}. The callback reports success without reading
     * the reply.
     */
    public static synchronized void requestEmailVerify(Context context, String email, EmailVerifyListener listener) {
        try {
            params = new JSONObject();
            params.put("data", new JSONObject().put("email", email));
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/email_verify", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new EmailVerifyCallback(listener));
    }

    /**
     * Same body as requestEmailVerify but without "c", sent to /8/reset.
     */
    public static synchronized void resetPasswordByEmail(Context context, String email, ResetPasswordByEmailListener listener) {
        try {
            params = new JSONObject();
            params.put("data", new JSONObject().put("email", email));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/reset", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new ResetPasswordByEmailCallback(listener));
    }

    /**
     * smsId goes in as a JSON number, and the callback builds a BmobSmsState from the reply's
     * sms_state and verify_state strings.
     */
    public static synchronized void querySmsState(Context context, int smsId, QuerySMSStateListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("smsId", smsId);
            params.put("data", data);
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/query_sms", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new QuerySmsStateCallback(listener));
    }

    /**
     * With org.json, a null template makes put leave the "template" key out, so the body then
     * holds only the phone number.
     */
    public static synchronized void requestSmsCode(Context context, String mobilePhoneNumber, String template, RequestSMSCodeListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("template", template);
            params.put("data", data);
        } catch (JSONException e) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/request_sms_code", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new RequestSmsCodeCallback(listener));
    }

    /**
     * Unlike requestSmsCode, this carries free-text content and a sendTime, yet it reports through
     * the same RequestSMSCodeListener with the smsId read from the reply.
     */
    public static synchronized void requestSms(Context context, String mobilePhoneNumber, String content, String sendTime, RequestSMSCodeListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("content", content);
            data.put("sendTime", sendTime);
            params.put("data", data);
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/request_sms", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new RequestSmsCallback(listener));
    }

    /**
     * The body holds no phone number, only smsCode and the new password plus "c":"_User". The
     * listener gets done(null) on success and done(exception) on failure.
     */
    public static synchronized void resetPasswordBySmsCode(Context context, String smsCode, String password, ResetPasswordByCodeListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("smsCode", smsCode);
            data.put("password", password);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/phone_reset", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new ResetPasswordByCodeCallback(listener));
    }

    /**
     * Both outcomes arrive as a single done call, where a null argument means the code was
     * accepted.
     */
    public static synchronized void verifySmsCode(Context context, String mobilePhoneNumber, String smsCode, VerifySMSCodeListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("smsCode", smsCode);
            params.put("data", data);
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/verify_sms_code", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new VerifySmsCodeCallback(listener));
    }

    /**
     * On success, LogInCallback saves the raw reply and its sessionToken to PreferenceStore before
     * mapping the reply to type. Both values are therefore stored even if the mapping or the
     * caller's listener throws.
     */
    public static synchronized <T> void login(Context context, String username, String password, Class<T> type, LogInListener<T> listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("username", username);
            data.put("password", password);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/login", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new LogInCallback(context, type, listener));
    }

    /**
     * Example: alert "hi" and where {"k":1} give params
     * {"data":{"data":{"alert":"hi"},"where":{"k":1}}}. A null where leaves the "where" key out,
     * and a null listener is handled by PushMessageCallback.
     */
    public static synchronized void pushMessage(Context context, String alert, JSONObject where, PushListener listener) {
        try {
            params = new JSONObject();
            JSONObject dataObj = new JSONObject();
            dataObj.put("alert", alert);
            JSONObject data = new JSONObject();
            data.put("data", dataObj);
            if (where != null) {
                data.put("where", where);
            }
            params.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/push", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new PushMessageCallback(listener));
    }

    /**
     * authData is sent as given and also kept by the callback, which passes that same object, not
     * the reply, to onSuccess.
     */
    public static synchronized void loginWithAuthData(Context context, JSONObject authData, OtherLoginListener listener) {
        try {
            params = new JSONObject();
            params.put("data", new JSONObject().put("authData", authData));
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/login_or_signup", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new LoginOrSignUpCallback(context, listener, authData));
    }

    /**
     * Same body as login but with phone number and code, and the endpoint path comes from the
     * caller instead of being fixed.
     */
    public static synchronized <T> void loginBySmsCode(Context context, String path, String mobilePhoneNumber, String smsCode, Class<T> type, LogInListener<T> listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("smsCode", smsCode);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException ignored) {}
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", path, parameters);
        requestManager = of.V(context);
        requestManager.V(request, new LogInTypedCallback(context, type, listener));
    }

    /**
     * Same shape as pushMessage, except that dataObject takes the place of the {"alert":...}
     * object, so any payload can be pushed. A null where leaves the target out.
     */
    public static synchronized void pushData(Context context, JSONObject dataObject, JSONObject where, PushListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("data", dataObject);
            if (where != null) {
                data.put("where", where);
            }
            params.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("params", params);
        request = new UploadRequest(context, 1, "api", "/8/push", parameters);
        requestManager = of.V(context);
        requestManager.V(request, new PushCallback(listener));
    }

}
