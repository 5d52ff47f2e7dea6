/*
 * Progress view that is handed an updated item list plus a flag.
 */
package avenues;

import java.util.ArrayList;

import app.mvp.view.ProgressView;

public interface ChannelsListener extends ProgressView {
    void onItemsUpdated(ArrayList list, boolean z);
}
