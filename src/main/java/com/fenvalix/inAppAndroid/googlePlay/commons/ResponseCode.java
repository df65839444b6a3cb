package com.fenvalix.inAppAndroid.googlePlay.commons;

/**
 * Response codes of the Market billing service with their int values.
 */
public enum ResponseCode {
	/**
	 * These are the int values the Market puts in its response bundle. fromValue matches on them,
	 * not on ordinal, so the constants may be reordered.
	 */
	RESULT_OK(0), RESULT_USER_CANCELED(1), RESULT_SERVICE_UNAVAILABLE(2), RESULT_BILLING_UNAVAILABLE(3),
	RESULT_ITEM_UNAVAILABLE(4), RESULT_DEVELOPER_ERROR(5), RESULT_ERROR(6);

	public final int value;

	ResponseCode(int value) {
		this.value = value;
	}

	/**
	 * An unknown value reads as RESULT_ERROR.
	 */
	public static ResponseCode fromValue(int value) {
		for (ResponseCode code : values()) {
			if (code.value == value) {
				return code;
			}
		}
		return RESULT_ERROR;
	}
}
