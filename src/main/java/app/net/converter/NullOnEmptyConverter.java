package app.net.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Returns null for an empty body, otherwise hands the body to the delegate. */
public final class NullOnEmptyConverter implements Converter<ResponseBody, Object> {
  public final Converter delegate;
  public NullOnEmptyConverter(final Converter delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object convert(final ResponseBody value) throws IOException {
    // Only a length of exactly 0 returns null. Any other value goes to the delegate, including a
    // negative one.
    if (value.contentLength() == 0) {
      return null;
    }
    return delegate.convert(value);
  }
}
