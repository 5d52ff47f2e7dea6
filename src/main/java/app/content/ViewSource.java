/*
 * Exposes a single View through getView; it requires nothing else of implementers.
 */
package app.content;

import android.view.View;

public interface ViewSource {
    View getView();
}
