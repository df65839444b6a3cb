/*
 * Message carrying one reference string under field tag 1.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public class ReferenceMessage implements Message {
	@FieldTag(tag = 1)
	public String reference;
}
