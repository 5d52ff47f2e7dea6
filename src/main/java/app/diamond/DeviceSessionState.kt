package app.diamond

/**
 * The device session's state holder; it carries no state of its own yet.
 */
class DeviceSessionState
