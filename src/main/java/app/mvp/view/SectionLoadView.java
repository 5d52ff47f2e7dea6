package app.mvp.view;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;
import com.alrelio.raltetro.base.data.model.Section;

import sv.d0_2;

/**
 * A progress-aware view that receives one loaded Section together with its item adapter.
 */
public interface SectionLoadView<T, U extends ItemIdProvider> extends ProgressView {
    void onLoadComplete();

    void showSection(d0_2 coScope, Section section, ItemIdProvider adapter);
}
