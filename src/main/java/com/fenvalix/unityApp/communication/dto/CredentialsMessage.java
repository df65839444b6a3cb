/*
 * Message carrying a key and a value under field tags 1 and 2.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public class CredentialsMessage implements Message {

	@FieldTag(tag = 1)
	public String key;

	@FieldTag(tag = 2)
	public String value;
}
