/*
 * BridgeValue pairing a mutable name with its owning ZiplineContext.
 */
package app.bridge;

public final class ServiceBinding implements BridgeValue {
    public String name;
    public ZiplineContext owner;
}
