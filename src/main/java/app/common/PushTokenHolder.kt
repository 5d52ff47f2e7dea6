package app.common

/** The latest Firebase messaging token of this install, as the messaging service hands it over. */
object PushTokenHolder {
    @Volatile
    var token: String? = null
}
