/*
 * Callback receiving a billing response code, used for the pending purchase flow.
 */
package com.fenvalix.inAppAndroid.googlePlay.commons;

public interface ResponseCodeListener {
	void onResponseCode(ResponseCode responseCode);
}
