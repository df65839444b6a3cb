package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

/**
 * Product description serialized as three strings under tags 1 to 3.
 */
public class ProductDetails implements Message {

	@FieldTag(tag = 1)
	public String code;

	@FieldTag(tag = 2)
	public String title;

	@FieldTag(tag = 3)
	public String description;
}
