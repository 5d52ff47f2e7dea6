package events

/**
 * Bus event: the login state was cleared (logout).
 */
class LoginStateCleared
