package events

/**
 * Bus event: the launcher (set-top box) registration finished.
 */
class LauncherRegistrationCloseEvent
