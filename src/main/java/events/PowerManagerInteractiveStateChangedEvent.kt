package events

/**
 * Bus event: the device became interactive or stopped being so.
 */
class PowerManagerInteractiveStateChangedEvent
