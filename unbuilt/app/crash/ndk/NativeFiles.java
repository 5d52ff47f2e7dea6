/*
 * Lists the files kept for one native crash session. Each getter returns a File, except session
 * files, which come as a SessionFiles entry.
 */
package app.crash.ndk;

import app.rollout.SessionFiles;

import java.io.File;

public interface NativeFiles {
    File getMetadataFile();
    SessionFiles.Entry getSessionFiles();
    File getAppMetadataFile();
    File getDeviceFile();
    File getUserFile();
    File getSignalFile();
    File getBinaryImagesFile();
}
