package com.elvavio.bmob;

/**
 * Told the outcome of an ad query: 0 when records came back, -1 otherwise.
 */
public interface SearchListener {
	public void searchEnd(int code);
}
