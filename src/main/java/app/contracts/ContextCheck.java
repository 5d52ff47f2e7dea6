package app.contracts;

import android.content.Context;

/**
 * Abstraction that allows checking if a condition is valid on a certain context.
 */
public interface ContextCheck {
    /**
     * Method that does a context test
     * @param context context to apply the test
     * @return true if the test was successful
     */
    boolean isAvailable(Context context);
}
