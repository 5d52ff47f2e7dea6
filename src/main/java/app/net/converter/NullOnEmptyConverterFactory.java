/*
 * Retrofit converter factory that wraps whichever response converter comes after it. A body whose
 * stated length is zero then yields null instead of being parsed.
 */
package app.net.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * NullOnEmptyConverterFactory. Converter Factory that returns null when response body is empty.
 */
public final class NullOnEmptyConverterFactory extends Converter.Factory {

  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // The lookup starts after this factory, so the factory never wraps itself.
    final Converter delegate =
        retrofit.nextResponseBodyConverter(this, type, annotations);

    return new NullOnEmptyConverter(delegate);
  }
}
