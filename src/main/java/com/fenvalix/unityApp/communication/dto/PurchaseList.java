/*
 * Payload carrying PurchaseRecord entries under tag 1. PurchaseBridge sends one with every updated
 * purchase, or with a single record after a failed purchase.
 */
package com.fenvalix.unityApp.communication.dto;

import java.util.List;

import unnamed.ElementClasses;
import unnamed.FieldTag;

public final class PurchaseList implements Payload {

	@FieldTag(tag = 1)
	@ElementClasses(classes = { PurchaseRecord.class })
	public List<PurchaseRecord> purchases;

	public PurchaseList() {
		super();
	}

	public PurchaseList(List<PurchaseRecord> purchases) {
		super();
		this.purchases = purchases;
	}
}
