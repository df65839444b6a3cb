/*
 * Message with no fields, so its class is its only content inside a MessageWrapper.
 */
package com.fenvalix.unityApp.communication.dto;

public class EmptyRequest implements Message {
}
