package app.timing

/** A length of time in milliseconds. */
class TimeSpan(val millis: Long)
