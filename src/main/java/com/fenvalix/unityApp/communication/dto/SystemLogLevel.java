package com.fenvalix.unityApp.communication.dto;

/**
 * Level of a LogEntry; the ordinal goes on the wire.
 */
public enum SystemLogLevel {
	/**
	 * Constants must only be added at the end, because reordering changes the ordinals Unity
	 * reads.
	 */
	LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARN, LOG_LEVEL_ERROR
}
