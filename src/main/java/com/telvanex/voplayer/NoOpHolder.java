/*
 * Declares an empty final class with no fields or methods.
 */
package com.telvanex.voplayer;

public final class NoOpHolder {
}
