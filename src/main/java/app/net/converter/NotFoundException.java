package app.net.converter;

/**
 * The platform answered 404: the requested item does not exist.
 */
public final class NotFoundException extends Exception {
  public NotFoundException(String message) {
    super(message);
  }
}
