package com.fenvalix.unityApp.communication.dto;

/**
 * Where an ErrorResponse comes from; the ordinal goes on the wire.
 */
public enum ErrorModule {
	/**
	 * Constants must only be added at the end, because reordering changes the ordinals already
	 * sent.
	 */
	UNKNOWN
}
