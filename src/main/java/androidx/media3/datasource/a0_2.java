/*
 * Sends intent as a broadcast with options, requiring no receiver permission.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class a0_2 {
    public static void b(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
