package app.device2

/**
 * How a row of the device chooser shows: a device to pick, a section title, the "no compatible
 * device" message, or the loading row.
 */
enum class DeviceType { DEVICE, SECTION, NO_DEVICE, LOADING }
