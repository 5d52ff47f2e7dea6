/*
 * Concrete DeviceInputHandler; sendBackKey's cast requires this type.
 */
package gamepad;

public final class DefaultInputHandler extends DeviceInputHandler {
}
