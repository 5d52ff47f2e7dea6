/*
 * Receives the result of a channel load: the list on success, or the failure.
 */
package app.callback;

import com.alrelio.raltetro.base.data.model.Channel;

import java.util.List;

public interface ContentCallback {
    void onError(Throwable th);

    void onLoaded(List<Channel> list);
}
