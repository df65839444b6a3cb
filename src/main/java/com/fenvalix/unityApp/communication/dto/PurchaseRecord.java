/*
 * Payload describing one product by sku. purchaseTime only has meaning when timed is true. The
 * one-argument constructor leaves timed false and purchaseTime at 0, while the two-argument one
 * sets timed true.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public final class PurchaseRecord implements Payload {

	@FieldTag(tag = 1)
	public String sku;

	@FieldTag(tag = 2)
	public boolean timed;

	@FieldTag(tag = 3)
	public long purchaseTime;

	public PurchaseRecord(String sku) {
		super();
		this.sku = sku;
		this.timed = false;
	}

	public PurchaseRecord(String sku, long purchaseTime) {
		super();
		this.sku = sku;
		this.timed = true;
		this.purchaseTime = purchaseTime;
	}
}
