/*
 * Holds nothing: it declares no fields, and the constructor that takes a name and value ignores
 * both.
 */
package com.telvanex.voplayer;

public class ParamHolder {

	public ParamHolder() {
	}

	public ParamHolder(String name, int value) {
	}
}
