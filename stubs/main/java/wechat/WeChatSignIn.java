// Stand-in for the WeChat sign-in service (not available here): every sign-in is refused.
package wechat;

public final class WeChatSignIn {
	public static String signIn() {
		return "WeChat is not available here";
	}
}
