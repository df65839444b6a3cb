package unnamed;

/**
 * Settings of a shown notification; GCMReceiverService creates one and reads nothing of it yet.
 */
public final class NotificationConfig
{
}
