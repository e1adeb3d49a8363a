package com.elvavio.bmob;

import cn.bmob.v3.BmobObject;

/**
 * Cloud record of one ad network for a channel: whether it is open, its app id and its slot
 * (attribute1).
 */
public class DgAdBoy extends BmobObject {
	private String name;
	private String channel;
	private Boolean open;
	private String appid;
	private String attribute1;

	public String getName() {
		return name;
	}

	public boolean isOpen() {
		return open != null && open;
	}

	public String getAppid() {
		return appid;
	}

	public String getAttribute1() {
		return attribute1;
	}
}
