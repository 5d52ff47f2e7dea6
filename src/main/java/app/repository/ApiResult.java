/*
 * Pairs a Retrofit Response with an exception, either of which may be null. getCode gives 0 when
 * there is no response.
 */
package app.repository;

import retrofit2.Response;

public final class ApiResult<T> {
   public final Exception error;
   public final Response<T> response;

   public ApiResult(Response<T> response, Exception error) {
      this.response = response;
      this.error = error;
   }

   public int getCode() { return response == null ? 0 : response.code(); }

   /**
    * Reads error directly, so it needs error to be non-null.
    */
   public String getMessage() { return error.getMessage(); }
}
