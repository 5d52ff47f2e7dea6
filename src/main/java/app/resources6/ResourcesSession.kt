package app.resources6

/**
 * The gamepad support that the gaming plug-in installs at start: while it is set, the gamepad
 * settings are offered.
 */
class ResourcesSession
