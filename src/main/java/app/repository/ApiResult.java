package app.repository;

import network.HttpResponse;

/**
 * Pairs an HTTP response with an exception; the constructor checks neither one for null.
 */
public final class ApiResult<T> {
   public final Exception error;
   public final HttpResponse<T> response;

   public ApiResult(HttpResponse<T> response, Exception error) {
      this.response = response;
      this.error = error;
   }
}
