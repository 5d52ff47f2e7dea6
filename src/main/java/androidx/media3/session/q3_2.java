/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package androidx.media3.session;

public final class q3_2 {
}
