/*
 * View contract for showing a feed's items with a coroutine scope, plus progress and errors.
 */
package app.mvp.view;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;

import kotlinx.coroutines.CoroutineScope;

public interface FeedView<T> extends ProgressView {
    void onLoadComplete();

    void showItems(CoroutineScope result, T adapter);
}
