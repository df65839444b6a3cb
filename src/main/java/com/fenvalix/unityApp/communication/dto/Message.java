/*
 * Marker interface for the types a MessageWrapper may hold as content, and the type
 * PurchaseBridge.handle receives.
 */
package com.fenvalix.unityApp.communication.dto;

public interface Message {
}
