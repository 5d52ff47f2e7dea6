package app.device2

/** The kind of device a playback session runs on: this device, or a remote one. */
enum class SessionType { Local, Chromecast, Netbox, SamsungSmartview, LgConnectSdk }
