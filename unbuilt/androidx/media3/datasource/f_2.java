/*
 * Runs one of two background jobs chosen by a. When a is 0 it passes b and the byte array c to
 * DataSourceBitmapLoader.a and returns that result. Any other a writes c's content to the file
 * store of the ConfigCache b and returns null.
 */
package androidx.media3.datasource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import storage.ConfigCache;
import storage.FileStore;

public final class f_2 implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.a) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.b, (byte[]) this.c);
            default:
                ConfigCache cache = (ConfigCache) this.b;
                com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) this.c;
                FileStore fileStore = cache.store;
                // Locking the store keeps concurrent writers to the same file from interleaving
                // their bytes.
                synchronized (fileStore) {
                    // Mode 0 replaces any existing file instead of appending, so each write leaves
                    // only the latest content.
                    FileOutputStream stream = fileStore.context.openFileOutput(fileStore.fileName, 0);
                    try {
                        stream.write(container.a.toString().getBytes("UTF-8"));
                    } finally {
                        // Closing in finally releases the file even when write() fails; the
                        // IOException still reaches the caller of call().
                        stream.close();
                    }
                }
                return null;
        }
    }
}
