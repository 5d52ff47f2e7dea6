package app.upnp

/** The service types a device description may list; any other type is UNKNOWN. */
enum class ResDimen(val value: String?) {
    NWT("NWT"),
    PControl("PControl"),
    PVR("PVR"),
    Main("Main"),
    EPG("EPG"),
    Live("Live"),
    RemoteControl("RemoteControl"),
    Pelritec("Pelritec"),
    Ntgcast("Ntgcast"),
    Vod("Vod"),
    Applications("Applications"),
    UNKNOWN(null)
}
