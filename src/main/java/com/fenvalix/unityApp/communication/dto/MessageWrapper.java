/*
 * Holds one Message under field tag 1, with a numeric TypeTag. ElementClasses lists the nine
 * Message classes this content field is declared to hold.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.ElementClasses;
import unnamed.FieldTag;
import unnamed.TypeTag;

@TypeTag(1599406088)
public class MessageWrapper {
	@FieldTag(tag = 1)
	@ElementClasses(classes = { ProductDetails.class, ProductIdMessage.class, Nop.class, LogEntry.class,
			KeyValueMessage.class, EmptyRequest.class, CredentialsMessage.class, EmptyResponse.class,
			ReferenceMessage.class })
	public Message content;
}
