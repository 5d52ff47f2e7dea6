package app.contracts;

/**
 * Single-method callback that hands one result string to its receiver.
 */
public interface StringCallback {
    /**
     * Callback interface.
     * @param result result string
     */
    void onResult(String result);
}
