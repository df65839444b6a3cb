/*
 * Payload with one flag under field tag 1 that reports whether billing is available.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public final class BillingStatus implements Payload {

	@FieldTag(tag = 1)
	public boolean ready;

	public BillingStatus() {
		super();
	}

	public BillingStatus(boolean ready) {
		super();
		this.ready = ready;
	}
}
