/*
 * Marker interface for the types an Envelope may hold as its payload.
 */
package com.fenvalix.unityApp.communication.dto;

public interface Payload {
}
