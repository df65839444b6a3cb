package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

/**
 * The game server's base URL and the client id and secret for it, under tags 1 to 3.
 */
public class ProductDetails implements Message {

	@FieldTag(tag = 1)
	public String baseUrl;

	@FieldTag(tag = 2)
	public String clientId;

	@FieldTag(tag = 3)
	public String clientSecret;
}
