/*
 * Bmob data record, extending BmobObject, that holds a name, an iemi string and an integer score1
 * behind plain getters and setters.
 */
package com.elvavio.bmob;

import cn.bmob.v3.BmobObject;

public class DgUser extends BmobObject {
	private String name;
	private String iemi;
	private Integer score1;

	/**
	 * Starts each field at an empty string or zero, so a new instance holds no nulls unless a
	 * setter is passed one.
	 */
	public DgUser() {
		name = "";
		iemi = "";
		score1 = 0;
	}

	public String getIemi() {
		return iemi;
	}

	public String getName() {
		return name;
	}

	public Integer getScore1() {
		return score1;
	}

	public void setIemi(String iemi) {
		this.iemi = iemi;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore1(Integer score1) {
		this.score1 = score1;
	}

	private static final long serialVersionUID = -2483336844411562873L;
}
