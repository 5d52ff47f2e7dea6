/*
 * ServiceRef that reports an outcome through onSuccess or onFailure.
 */
package app.bridge;

import zipline.bridge.ServiceRef;

public interface ResultCallback<T> extends ServiceRef {
    void onFailure(Throwable th);

    void onSuccess(T t);
}
