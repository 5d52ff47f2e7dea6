package app.common

/**
 * The pair of lifecycle events between which a subscriber stays registered on the event bus.
 */
enum class RegisterOn { CREATE_DESTROY, START_STOP, RESUME_PAUSE }
