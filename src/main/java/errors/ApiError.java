package errors;

import app.network.HttpError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The error of a failed HTTP response, as the personal-data update (WrappedCallback) throws it: an
 * app.network.HttpError with the request's URL, the status code and message, the error body and the
 * headers (the first value of each), built as safeApiCall builds it.
 */
public final class ApiError {
    private ApiError() {
    }

    public static final class Factory {
        private Factory() {
        }

        public static HttpError fromResponse(Response<?> response) {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : response.headers().toMultimap().entrySet()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
            return new HttpError(response.raw().request().url().toString(), response.code(), response.message(),
                    response.errorBody(), headers);
        }
    }
}
