/*
 * Message hub on the handler's thread: each message goes to the listener first, then codes 2 and 3
 * show msg.obj as a short or a long toast. sendCode posts a bare code, such as back (4) or exit
 * (6).
 */
package com.elvavio.forgetfulboy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class ToastHandler extends Handler {
	
	private static ToastHandler instance = null;
	public static ToastHandler getInstance(){
		return instance;
	}

	private Context context = null;
	
	public ToastHandler(Context context){
		// The no-argument Handler constructor binds to the creating thread's looper, which here is
		// the activity's main thread.
		super();
		this.context = context;
		instance = this;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every code reaches the listener, including the toast codes 2 and 3.
		listener.onMessage(msg.what);
		switch(msg.what) {
        case 2:
            Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            break;
        case 3:
        	Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_LONG).show();
            break;
        default:
        	break;
        }
        super.handleMessage(msg);
	}
	
	public void sendCode(int code){
		sendMessage(obtainMessage(code));
	}
	
	private MessageListener listener;
	public void setListener(MessageListener listener){
		this.listener = listener;
	}
}
