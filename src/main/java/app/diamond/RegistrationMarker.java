/*
 * Member-less marker type: implementing it adds no behaviour, only a type that code can check for.
 */
package app.diamond;

public interface RegistrationMarker {
}
