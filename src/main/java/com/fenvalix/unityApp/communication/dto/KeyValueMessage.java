/*
 * Message carrying a string key and a string value under field tags 1 and 2.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public class KeyValueMessage implements Message {

	@FieldTag(tag = 1)
	public String key;

	@FieldTag(tag = 2)
	public String value;

}
