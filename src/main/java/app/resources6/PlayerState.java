/*
 * Reports a DeviceSection.RouteDevice for its options, and whether it is enabled.
 */
package app.resources6;

import app.device2.DeviceSection;

public interface PlayerState {
    DeviceSection.RouteDevice getOptions();

    boolean isEnabled();
}
