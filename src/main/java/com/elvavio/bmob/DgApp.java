package com.elvavio.bmob;

import cn.bmob.v3.BmobObject;

/**
 * Cloud record of a genuine release: the package name it was published under.
 */
public class DgApp extends BmobObject {
	private String pkg;
}
