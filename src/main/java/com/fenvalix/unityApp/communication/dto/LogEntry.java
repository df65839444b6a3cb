/*
 * Message describing one log line, with level, timestamp, tag and text under field tags 1 to 4.
 */
package com.fenvalix.unityApp.communication.dto;

import unnamed.FieldTag;

public class LogEntry implements Message {

	@FieldTag(tag = 1)
	public SystemLogLevel level;

	@FieldTag(tag = 2)
	public long timestamp;

	@FieldTag(tag = 3)
	public String tag;

	@FieldTag(tag = 4)
	public String message;
}
