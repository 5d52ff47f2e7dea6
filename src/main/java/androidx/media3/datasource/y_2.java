/*
 * Three one-line platform wrappers, each returning what its platform call returns. a turns on
 * identity sharing in broadcast options, b scopes a job scheduler to a fixed namespace, and d lets
 * a UrlRequest builder run callbacks on a direct executor.
 */
package androidx.media3.datasource;

import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.net.http.UrlRequest;

public final class y_2 {
    public static BroadcastOptions a(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static JobScheduler b(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static UrlRequest.Builder d(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }
}
