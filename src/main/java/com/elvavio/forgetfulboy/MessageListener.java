/*
 * Receives the what code of each message ToastHandler handles, before any toast is shown.
 */
package com.elvavio.forgetfulboy;

public interface MessageListener {
	public void onMessage(int code);
}
