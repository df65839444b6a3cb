/*
 * Payload reporting a failure, with an ErrorModule under tag 1 and message text under tag 2;
 * PurchaseBridge sends it with ErrorModule.UNKNOWN.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public final class ErrorResponse implements Payload {

	@FieldTag(tag = 1)
	public ErrorModule module;

	@FieldTag(tag = 2)
	public String message;

	public ErrorResponse() {
		super();
	}

	public ErrorResponse(ErrorModule module, String message) {
		super();
		this.module = module;
		this.message = message;
	}
}
