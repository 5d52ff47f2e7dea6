package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;

/**
 * A plain stand-in for the system's TV provider (authority android.media.tv), which a TV's launcher
 * reads its home-screen channels from: the channels, preview programmes and watch-next programmes
 * that apps publish, kept in memory as rows by id, and each channel's logo. It keeps no permission:
 * an app sees all rows.
 */
public class TvProvider extends ContentProvider {
    public static final String AUTHORITY = "android.media.tv";
    /** The rows by table; the app's worker threads and the test share them under its lock. */
    private static final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
    private static long nextId = 1;

    /** Puts the provider on the device, as a TV has it. */
    public static void install() {
        Robolectric.setupContentProvider(TvProvider.class, AUTHORITY);
    }

    /** The rows of a table (channel, preview_program, watch_next_program), with their ids as _id. */
    public static List<ContentValues> rows(String table) {
        synchronized (tables) {
            List<ContentValues> rows = new ArrayList<>();
            for (Map.Entry<Long, ContentValues> row : table(table).entrySet()) {
                ContentValues values = new ContentValues(row.getValue());
                values.put("_id", row.getKey());
                rows.add(values);
            }
            return rows;
        }
    }

    /**
     * The app's rows on the launcher's home screen, as the launcher reads them here: each channel with its
     * programmes, then Watch Next, one line each ("  [launcher] Films: The Harbour (102 min), ..."); browsable rows only.
     */
    static String launcher() {
        StringBuilder out = new StringBuilder();
        for (ContentValues channel : rows("channel")) {
            if (Integer.valueOf(0).equals(channel.getAsInteger("browsable"))) continue;
            out.append("  [launcher] ").append(channel.getAsString("display_name")).append(':').append(programmes("preview_program", channel.getAsLong("_id"))).append('\n');
        }
        String next = programmes("watch_next_program", null);
        return out.append(next.isEmpty() ? "" : "  [launcher] Watch Next:" + next + "\n").toString();
    }

    /** The titles (and lengths) of a table's browsable programmes, of one channel when CHANNEL is given. */
    private static String programmes(String table, Long channel) {
        StringBuilder out = new StringBuilder();
        for (ContentValues row : rows(table)) {
            if (channel != null && !channel.equals(row.getAsLong("channel_id")) || Integer.valueOf(0).equals(row.getAsInteger("browsable"))) continue;
            Long length = row.getAsLong("duration_millis");
            out.append(out.length() > 0 ? ", " : " ").append(row.getAsString("title")).append(length == null ? "" : " (" + length / 60_000 + " min)");
        }
        return out.toString();
    }

    private static Map<Long, ContentValues> table(String name) {
        return tables.computeIfAbsent(name, t -> new LinkedHashMap<>());
    }

    /** A row's address (table/ID) names it; a table's, with "channel=ID", the rows of that channel. */
    private static boolean matches(Uri uri, long id, ContentValues row) {
        List<String> path = uri.getPathSegments();
        if (path.size() > 1) return Long.parseLong(path.get(1)) == id;
        String channel = uri.getQueryParameter("channel");
        return channel == null || channel.equals(row.getAsString("channel_id"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        synchronized (tables) {
            Map<Long, ContentValues> table = table(uri.getPathSegments().get(0));
            List<String> columns = new ArrayList<>();
            if (projection != null) columns.addAll(List.of(projection));
            else for (ContentValues row : table.values()) for (String key : row.keySet()) if (!columns.contains(key)) columns.add(key);
            if (!columns.contains("_id") && projection == null) columns.add(0, "_id");
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (Map.Entry<Long, ContentValues> row : table.entrySet()) {
                if (!matches(uri, row.getKey(), row.getValue())) continue;
                MatrixCursor.RowBuilder out = cursor.newRow();
                for (String column : columns) out.add("_id".equals(column) ? row.getKey() : row.getValue().get(column));
            }
            return cursor;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (tables) {
            long id = nextId++;
            table(uri.getPathSegments().get(0)).put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (tables) {
            int count = 0;
            for (Map.Entry<Long, ContentValues> row : table(uri.getPathSegments().get(0)).entrySet()) {
                if (matches(uri, row.getKey(), row.getValue())) {
                    row.getValue().putAll(values);
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (tables) {
            Map<Long, ContentValues> table = table(uri.getPathSegments().get(0));
            int before = table.size();
            table.entrySet().removeIf(row -> matches(uri, row.getKey(), row.getValue()));
            return before - table.size();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** A channel's logo (channel/ID/logo): a file of the provider's. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        try {
            File logo = new File(System.getProperty("java.io.tmpdir"), "tv-logo-" + uri.getPathSegments().get(1) + ".png");
            logo.createNewFile();
            return ParcelFileDescriptor.open(logo, ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            throw new java.io.FileNotFoundException(e.getMessage());
        }
    }
}
