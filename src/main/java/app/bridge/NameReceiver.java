/*
 * Lets a caller give an object a name through one setter.
 */
package app.bridge;

public interface NameReceiver {
    void setName(String name);
}
