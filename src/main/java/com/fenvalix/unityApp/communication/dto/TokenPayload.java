/*
 * Payload carrying one token string under field tag 1, set by its single constructor.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public final class TokenPayload implements Payload {

	@FieldTag(tag = 1)
	public String token;

	public TokenPayload(String token) {
		super();
		this.token = token;
	}
}
