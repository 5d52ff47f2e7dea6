/*
 * Callback for series loading: errors, failures with a string, and received or updated cards.
 */
package series;

import com.alrelio.raltetro.base.data.model.SeriesCard;

public interface SeriesCallback {
    void onError(Throwable th);

    void onSeriesFailed(String str, Throwable th);

    void onSeriesReceived(SeriesCard seriesCard);

    void onSeriesUpdated(SeriesCard seriesCard);
}
