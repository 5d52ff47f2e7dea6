package app.actions

/**
 * A callback run with no argument.
 */
typealias Action = () -> Unit
