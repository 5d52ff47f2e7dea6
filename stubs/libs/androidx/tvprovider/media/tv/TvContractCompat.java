/*
 * Stand-in for androidx.tvprovider's TvContractCompat (androidx.tvprovider is not served by Maven
 * Central): the launcher broadcasts and the preview / watch-next program tables the app uses, taken
 * from the platform's android.media.tv.TvContract.
 */
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    public static final String ACTION_INITIALIZE_PROGRAMS = TvContract.ACTION_INITIALIZE_PROGRAMS;
    public static final String ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT =
            TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT;
    public static final String ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED =
            TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED;
    public static final String ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED =
            TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED;
    public static final String EXTRA_PREVIEW_PROGRAM_ID = TvContract.EXTRA_PREVIEW_PROGRAM_ID;
    public static final String EXTRA_WATCH_NEXT_PROGRAM_ID = TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID;

    private TvContractCompat() {
    }

    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;

        private PreviewPrograms() {
        }
    }

    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;

        private WatchNextPrograms() {
        }
    }
}
