/*
 * Holds one Payload under field tag 1, with a numeric TypeTag. ElementClasses lists the five
 * concrete Payload classes this field is declared to hold.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.ElementClasses;
import unnamed.FieldTag;
import unnamed.TypeTag;

@TypeTag(-1861953252)
public final class Envelope {

	@FieldTag(tag = 1)
	@ElementClasses(classes = { PurchaseRecord.class, PurchaseList.class, BillingStatus.class, TokenPayload.class,
			ErrorResponse.class })
	public Payload payload;

	public Envelope() {
		super();
	}

	public Envelope(Payload payload) {
		super();
		this.payload = payload;
	}
}
