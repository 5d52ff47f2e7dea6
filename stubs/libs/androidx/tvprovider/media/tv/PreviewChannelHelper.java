/*
 * Stand-in for androidx.tvprovider's PreviewChannelHelper (not served by Maven Central): reads and
 * writes the app's home-screen channels and their preview programs through the TV provider.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /** The app's channels; the provider shows an app only its own. */
    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(TvContract.Channels.CONTENT_URI,
                PreviewChannel.PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                channels.add(PreviewChannel.fromCursor(cursor));
            }
        }
        return channels;
    }

    /**
     * Inserts the channel and stores its logo; returns its id, or -1 when the provider refuses the
     * app. A logo that cannot be stored undoes the insert and throws.
     */
    public long publishChannel(PreviewChannel channel) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        try {
            uri = resolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        } catch (SecurityException refused) {
            return -1;
        }
        if (uri == null || Uri.EMPTY.equals(uri)) {
            throw new IOException("the TV provider did not insert the channel");
        }
        long channelId = ContentUris.parseId(uri);
        if (channel.logo != null) {
            try {
                storeLogo(channelId, channel.logo);
            } catch (IOException e) {
                resolver.delete(TvContract.buildChannelUri(channelId), null, null);
                throw e;
            }
        }
        return channelId;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel update) throws IOException {
        context.getContentResolver().update(TvContract.buildChannelUri(channelId), update.toContentValues(), null, null);
        if (update.logo != null) {
            storeLogo(channelId, update.logo);
        }
    }

    public void updatePreviewProgram(long programId, PreviewProgram update) {
        context.getContentResolver().update(TvContract.buildPreviewProgramUri(programId), update.toContentValues(),
                null, null);
    }

    /** Copies the logo image (a content, resource, file or web address) into the channel's logo. */
    private void storeLogo(long channelId, Uri logo) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String scheme = logo.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(logo.toString()).openStream() : resolver.openInputStream(logo);
             OutputStream out = resolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (in == null || out == null) {
                throw new IOException("cannot copy logo " + logo);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
