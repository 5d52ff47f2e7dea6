package app.model

/** A holder whose current value is read by `value`: Compose's state. */
typealias ValueHolder = androidx.compose.runtime.State<*>
