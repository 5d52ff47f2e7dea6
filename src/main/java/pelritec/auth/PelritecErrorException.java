/*
 * Throwable that wraps a failed Result or a given cause and may pair it with a PelritecError, so
 * catch sites can read the structured error next to the original failure. It extends Throwable
 * directly, so a catch of Exception does not catch it.
 */
package pelritec.auth;

import app.network.ErrorBody2;
import app.network.HttpError;
import app.network.Result;

import com.alrelio.pelritec.data.PelritecError;

public final class PelritecErrorException extends Throwable {

    public final PelritecError pelritecError;

    /**
     * The failure becomes the cause; pelritecError is set only for an HttpError whose body is a
     * PelritecError, else null.
     */
    public PelritecErrorException(Result<?> result) {
        super(result.exceptionOrNull());
        Throwable throwable = result.exceptionOrNull();
        PelritecError pelritecError = null;
        if (throwable instanceof HttpError) {
            Object errorBody2 = ((HttpError) throwable).getRelatedError();
            pelritecError = (errorBody2 instanceof PelritecError) ? (PelritecError) errorBody2 : null;
        }
        this.pelritecError = pelritecError;
    }

    /**
     * Takes both values as given, with no check; either may be null.
     */
    public PelritecErrorException(PelritecError pelritecError, Throwable throwable) {
        super(throwable);
        this.pelritecError = pelritecError;
    }
}
