/*
 * Message naming one product id; PurchaseBridge starts a purchase for it when billing is ready.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public class ProductIdMessage implements Message {

	@FieldTag(tag = 1)
	public String productId;
}
