/*
 * View contract for showing one section with a coroutine scope and an adapter whose type must
 * provide item ids, plus progress and errors.
 */
package app.mvp.view;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;
import com.alrelio.raltetro.base.data.model.Section;

import kotlinx.coroutines.CoroutineScope;

public interface SectionLoadView<T, U extends ItemIdProvider> extends ProgressView {
    void onLoadComplete();

    void showSection(CoroutineScope coScope, T section, U adapter);
}
