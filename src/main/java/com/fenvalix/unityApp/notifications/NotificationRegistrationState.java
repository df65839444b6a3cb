package com.fenvalix.unityApp.notifications;

/**
 * Whether the device is registered for notifications; kept in preferences by name.
 */
public enum NotificationRegistrationState {
	/**
	 * Renaming a constant orphans any state already stored under the old name.
	 */
	FIRST_LAUNCH, REGISTERED, UNREGISTERED
}
