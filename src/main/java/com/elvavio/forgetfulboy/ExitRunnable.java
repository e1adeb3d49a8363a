/*
 * Posted by AndroidLauncher.Exit: it sends message code 6 when the ad controller exists, ignoring
 * any failure, then finishes the activity.
 */
package com.elvavio.forgetfulboy;

final class ExitRunnable implements Runnable{
	final AndroidLauncher launcher;

	ExitRunnable(AndroidLauncher launcher){
		this.launcher = launcher;
	}
	@Override
	public void run() {
		try{
			if(launcher.controller != null){
				ToastHandler.getInstance().sendCode(6);
			}
		}catch(Exception e){
			
		}
		launcher.finish();
	}
}
