package app.mvp.view;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;

import xv.d_2;

/**
 * A progress-aware view that receives a loaded feed result together with its item adapter.
 */
public interface FeedView<T extends ItemIdProvider> extends ProgressView {
    void onLoadComplete();

    void showItems(d_2 result, ItemIdProvider adapter);
}
