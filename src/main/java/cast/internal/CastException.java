/*
 * Checked exception type with no fields, message or constructors of its own.
 */
package cast.internal;

public final class CastException extends Exception {}
