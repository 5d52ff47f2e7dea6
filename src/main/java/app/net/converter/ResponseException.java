/*
 * Checked exception that carries only a message and no cause.
 */
package app.net.converter;

public final class ResponseException extends Exception {
  public ResponseException(String message) {
    super(message);
  }
}
