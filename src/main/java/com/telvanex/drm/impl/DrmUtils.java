/*
 * Static helpers shared by the DRM code. They hold the application Context through setContext and
 * getContext; DeviceInfo2, the permission checks, the cache file naming and cache deletion all
 * read it. getLocalPath maps a content URL to a cached file under a directory derived from the
 * content id: it builds the name with generateFileName and fetches missing files with
 * downloadFile, using a shared timeout. deleteContentCache removes that same directory. Loading
 * the class runs sanityCheck, so a DrmStatus whose ordinals have moved makes the first use of
 * DrmUtils fail.
 */
package com.telvanex.drm.impl;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telvanex.exceptions.DrmStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

public final class DrmUtils {

    /**
     * Codes 1 to 6 map to subtitle type names, for example 3 gives "WEBVTT", and any other value
     * gives "UNKNOWN".
     */
    public final static String _subtitleTypeStringFromSqId(int sqId) {
        String subtitleTypeAsString;

        switch (sqId) {
            case 1:
                subtitleTypeAsString = "EXTERNAL";
                break;

            case 2:
                subtitleTypeAsString = "CEA608";
                break;

            case 3:
                subtitleTypeAsString = "WEBVTT";
                break;

            case 4:
                subtitleTypeAsString = "SMPTE";
                break;

            case 5:
                subtitleTypeAsString = "DVB";
                break;

            case 6:
                subtitleTypeAsString = "TTML";
                break;

            default:
                subtitleTypeAsString = "UNKNOWN";
                break;
        }
        return subtitleTypeAsString;
    }

    /**
     * This checks the static appContext only on API 23 and above, and turns a missing
     * permission-checker class into ERROR_OPERATION_ABORTED.
     */
    public static void checkPermissions() throws DrmExceptions.DrmException {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkRequiredPermissions(appContext);
            }
        } catch (ClassNotFoundException e) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_OPERATION_ABORTED, "Failed resolution of: PermissionChecker with useAndroidX: " + useAndroidXDependencies());
        } catch (NoClassDefFoundError e2) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_OPERATION_ABORTED, "Failed resolution of: PermissionChecker with useAndroidX: " + useAndroidXDependencies());
        }
    }

    public static void checkPermissions(Context context, boolean safe) throws DrmExceptions.DrmException {
        try {
            // When safe is true the check runs on every API level, not only from API 23.
            if (safe || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkRequiredPermissions(context);
            }
        } catch (ClassNotFoundException e) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_OPERATION_ABORTED, "Failed resolution of: Landroid/support/v4/content/PermissionChecker;");
        } catch (NoClassDefFoundError e2) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_OPERATION_ABORTED, "Failed resolution of: Landroid/support/v4/content/PermissionChecker;");
        }
    }

    public static void checkRequiredPermissions(Context context) throws DrmExceptions.DrmException, ClassNotFoundException {
        int result;
        // A null context is rejected with ERROR_BAD_ARGUMENTS before any permission is queried.
        if (context == null) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, "Context is null");
        }

        String[] permissionsToCheck = new String[]{
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.BLUETOOTH_ADMIN
        };

        int missingCount = 0;
        String[] missingPermissions = new String[permissionsToCheck.length];

        for (String permission : permissionsToCheck) {
            // Each permission is asked through JniDrmManager.queryPermission, and any result other
            // than PERMISSION_GRANTED counts as missing.
            if ((result = JniDrmManager.queryPermission(context, permission, useAndroidXDependencies())) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missingPermissions[missingCount++] = permission;
            }
        }

        // One or more missing permissions lead to a MissingPermissionException with
        // ERROR_SECURITY_MISSING_PERMISSION.
        if (missingCount > 0) {
            String[] missingPermissionsFinal = new String[missingCount];
            for (int i = 0; i < missingCount; i++) {
                missingPermissionsFinal[i] = missingPermissions[i];
            }
           throw new DrmExceptions.MissingPermissionException(DrmStatus.ERROR_SECURITY_MISSING_PERMISSION,null);
        }
    }

    public static boolean useAndroidXDependencies() {
        // The constant true means queryPermission and the error message in checkPermissions always
        // see the AndroidX choice.
        return true;
    }

    public static String generateFileName(Object contentId, String url) throws IOException {
        try {
            String contentIdStr = String.format("%s", contentId);
            // The cache directory is the data dir plus the hashCode of the id's string form, which
            // can be negative, for example "/data/.../-1234"; a null id is formatted as "null".
            String path = appContext.getApplicationInfo().dataDir + "/" + contentIdStr.hashCode();

            // mkdirs returns false when the directory already exists, so the exists check keeps an
            // existing directory from counting as a failure.
            if (!new File(path).mkdirs() && !new File(path).exists()) {
                throw new IOException("Cannot create content directory on application folder");
            }
            String filename = url.substring(url.lastIndexOf('/') + 1);

            // The query string is cut off only when '?' is not the first character of the last
            // segment.
            if (filename.lastIndexOf('?') > 0) {
                filename = filename.substring(0, filename.lastIndexOf('?'));
            }

            if (filename.lastIndexOf('.') > 0) {
                return String.format("%s/%08X%s", path, url.hashCode(), filename.substring(filename.lastIndexOf('.')));
            } else {
                return String.format("%s/%08X_%s", path, url.hashCode(), filename);
            }
        } catch (Exception e) {
            // Any failure, including a NullPointerException when no context is set, is rethrown as
            // IOException with only the message kept.
            throw new IOException(e.getMessage());
        }
    }

    public static String getLocalPath(Object contentId, String stringUrl) throws DrmExceptions.DrmException {
        String path = null;
        File destinationFile = null;
        if (stringUrl == null) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, "The filename is null");
        }
        // A value starting with "/" is taken as a local path and returned without being
        // downloaded.
        if (!stringUrl.startsWith("/")) {
            try {
                path = DrmUtils.generateFileName(contentId, stringUrl);
                destinationFile = new File(path);

                // An existing cached file is reused as it is and never checked or fetched again.
                if (!destinationFile.exists()) {
                    DrmUtils.downloadFile(stringUrl, path);

                }
            } catch (SSLHandshakeException e) {
                // A partial file is deleted so that a later call downloads it again instead of
                // reusing a broken cache entry.
                if (destinationFile != null && destinationFile.exists()) {
                    destinationFile.delete();
                }
                throw new DrmExceptions.DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_SSL_FAILURE, "SSLHandshakeException caught");
            } catch (IOException e) {
                if (destinationFile != null && destinationFile.exists()) {
                    destinationFile.delete();
                }
                throw new DrmExceptions.DrmException(DrmStatus.ERROR_FILE_ACCESS, "cannot get local path of " + stringUrl);
            }

        } else {
            path = stringUrl;
        }
        return path;
    }

    // Downloads at most maxLength bytes, or the whole content when maxLength is -1.
    // Errors are passed on to the caller as IOException.
    public static void downloadFile(String urlString, String destinationFilePath, int maxLength) throws IOException {
        FileOutputStream fout = null;
        InputStream stream = null;

        try {
            // The output file is created before connecting, so a failed connection leaves an empty
            // file that the caller has to remove.
            fout = new FileOutputStream(destinationFilePath);

            // With maxLength -1 the whole stream is copied; with 0 or any other negative value
            // nothing is read, and an empty file is left behind.
            boolean doall = (maxLength == -1);
            byte data[] = new byte[4096];
            int nsum = 0;
            int count;

            URL url = new URL(urlString);
            // The connection is wrapped by Firebase Performance Monitoring, so the request is
            // recorded there.
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // The timeout is stored in seconds and converted to milliseconds here; the default of
            // 60 gives 60000.
            conn.setConnectTimeout(httpTimeoutInSec * 1000);
            conn.setReadTimeout(httpTimeoutInSec * 1000);

            stream = conn.getInputStream();

            // Each read asks for at most the bytes still allowed; with maxLength 1024, a first
            // read of 600 makes the next request 424, and the loop ends once nsum reaches 1024.
            while ((doall || nsum < maxLength) && (count = stream.read(data, 0, (doall || (maxLength - nsum) >= data.length) ? data.length : (maxLength - nsum))) != -1) {
                nsum += count;

                fout.write(data, 0, count);
            }
        } catch (SSLHandshakeException e) {
            // SSLHandshakeException is rethrown unchanged so that getLocalPath can report
            // ERROR_NETWORK_COMMUNICATION_SSL_FAILURE; other exceptions are wrapped with their
            // cause.
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            if (fout != null) {
                // This close is not guarded, so a close failure reaches the caller as IOException.
                fout.close();
            }
        }
    }

    /**
     * The timeout is one static value shared by all downloads, and setHttpTimeoutInSec changes it
     * for every later call.
     */
    public static int httpTimeoutInSec = 60;

    public static int getHttpTimeoutInSec() {
        return httpTimeoutInSec;
    }

    public static void setHttpTimeoutInSec(int timeout) {
        httpTimeoutInSec = timeout;
    }

    public static void downloadFile(String urlString, String destinationPath) throws IOException {
        if (urlString == null) {
            throw new IOException("Url is null");
        }

        int fileLength = -1;

        // Only the first 1024 bytes of .ts and .eny files are fetched.
        if (urlString.toLowerCase().endsWith(".ts") || urlString.toLowerCase().endsWith(".eny")) {
            fileLength = 1024;
        }

        downloadFile(urlString, destinationPath, fileLength);
    }

    public static void throwVOException(DrmStatus status) throws DrmExceptions.DrmException {
        switch (status) {
            // SUCCESS returns normally, and every other status becomes an exception.
            case SUCCESS:
                return;

            case ERROR_SECURITY_MISSING_PERMISSION:
                throw new DrmExceptions.MissingPermissionException(DrmStatus.ERROR_SECURITY_MISSING_PERMISSION,null);

            default:
                throw new DrmExceptions.DrmException(status,null);
        }
    }

    /**
     * It is set by setContext and read by getContext, DeviceInfo2 and the helpers here; it stays
     * null until setContext is called.
     */
    public static Context appContext;
    public static Context getContext() {
        return DrmUtils.appContext;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void sanityCheck() {
        boolean areEnumsMissmached = false;
        // These DrmStatus constants must keep ordinals 2, 8, 15, 24 and 29; reordering the enum
        // makes this throw RuntimeException while the class loads.
        if (DrmStatus.ERROR_BAD_ARGUMENTS.ordinal() != 0x2) areEnumsMissmached = true;
        if (DrmStatus.ERROR_SECURITY_MISSING_PERMISSION.ordinal() != 0x8) areEnumsMissmached = true;
        if (DrmStatus.ERROR_DRM_TRUSTED_TIME_NOT_SET.ordinal() != 0xf) areEnumsMissmached = true;
        if (DrmStatus.ERROR_FILE_ACCESS.ordinal() != 0x18) areEnumsMissmached = true;
        if (DrmStatus.INVALID_CODE.ordinal() != 0x1d) areEnumsMissmached = true;
        if (areEnumsMissmached) throw new RuntimeException("Check the VOStatusCode from native and Java");
    }

    public static void moveAssetFileInApplicationFolder(Context context, String assetFileName, String folder) throws DrmExceptions.DrmException {
        FileOutputStream fout = null;
        InputStream assetStream = null;
        String destinationPath;

        try {
            if (folder == null) {
                // With a null folder the file goes to the files dir, and otherwise to a private
                // directory with the given name.
                destinationPath = context.getFilesDir() + "/" + assetFileName;
            } else {
                destinationPath = context.getDir(folder, Context.MODE_PRIVATE) + "/" + assetFileName;
            }

            File destinationFile = new File(destinationPath);

            // An existing destination is kept and never overwritten, even if the asset has
            // changed.
            if (destinationFile.exists()) {
                return;
            }


            assetStream = context.getAssets().open(assetFileName);
            byte[] buffer = new byte[8000];

            int readSize;

            fout = new FileOutputStream(destinationPath);
            while ((readSize = assetStream.read(buffer)) != -1) {
                fout.write(buffer, 0, readSize);
            }

            fout.close();
        } catch (IOException e) {
            // Any IOException, including a missing asset, is reported as ERROR_BAD_ARGUMENTS.
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_BAD_ARGUMENTS,null);
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception ignored) {
                }
            }
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (Exception ignored) {
                }
            }
        }

    }

    static {
        // This runs when DrmUtils is first loaded, so the ordinal check happens before any helper
        // can be used.
        sanityCheck(); // shall be called at least once. no issue to call auto.!
    }

    public static void deleteContentCache(Object contentId) {
        try {

            String contentIdStr = String.format("%s", contentId);
            // The directory is derived the same way as in generateFileName, so this removes what
            // getLocalPath cached for the same id.
            String path = appContext.getApplicationInfo().dataDir + "/" + contentIdStr.hashCode();

            File folder = new File(path);

            if (folder.exists()) {
                // Only files directly inside are deleted, and a folder that still holds a
                // subdirectory stays; a null listFiles result, like every other failure, is
                // swallowed.
                for (File f : folder.listFiles()) {
                    f.delete();
                }

                folder.delete();
            }
        } catch (Exception e) {};
    }

    public static Date getTimeFromString(String timeStamp) {
        try {
            // The pattern expects "yyyy.MM.dd HH:mm:ss" in the default time zone, and the method
            // returns null when the text does not parse.
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
            return dateFormat.parse(timeStamp);

        } catch (ParseException e) {
            return null;
        }
    }
}
