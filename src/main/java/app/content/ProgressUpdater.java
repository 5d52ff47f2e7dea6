/*
 * Runnable that applies a visibility, a max and a progress value to a feed item holder's progress
 * bar. It skips the bar if there is none and calls setters only for values that differ.
 */
package app.content;

import android.os.Build;
import android.widget.ProgressBar;

public final class ProgressUpdater implements Runnable {
    public final FeedItemViewHolder<?> this$0;
    public final int visibility;
    public final long max;
    public final long progress;

    public ProgressUpdater(FeedItemViewHolder<?> feedItemViewHolder, int i, long j, long j2) {
        this.this$0 = feedItemViewHolder;
        this.visibility = i;
        this.max = j;
        this.progress = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressBar progressBar = this.this$0.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(this.visibility);
            // getMin and setMin only exist from API 26, so older devices keep the bar's default
            // minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && progressBar.getMin() != 0) {
                progressBar.setMin(0);
            }
            long currentMax = progressBar.getMax();
            long max = this.max;
            // Max is set before progress because the bar clamps progress to its max. With an old
            // max of 100, a new max of 200 and a progress of 150, setting progress first would
            // clamp it to 100.
            if (currentMax != max) {
                // A long outside the int range is narrowed by the cast to its low 32 bits.
                progressBar.setMax((int) max);
            }
            long currentProgress = progressBar.getProgress();
            long progress = this.progress;
            if (currentProgress != progress) {
                progressBar.setProgress((int) progress);
            }
        }
    }
}
