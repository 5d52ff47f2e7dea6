package avenues;

import java.util.ArrayList;

import app.mvp.view.ProgressView;

/**
 * Progress view that is handed a raw list plus a flag; element types are unchecked.
 */
public interface ListListener extends ProgressView {
    void onItems(ArrayList list, boolean z);
}
