/*
 * Exposes logging functions implemented in the native library cgxlogs, which is loaded once when
 * the class is initialised. Every method is a static native call, so class initialisation fails if
 * the library cannot be loaded.
 */
package com.melbero.logs;

public class LogsManager {

    static
    {
        // Runs before any native method here can be called, so the library is always bound first.
        System.loadLibrary("cgxlogs");
    }

    public static native void LogInfo(String message);
    public static native void LogError(String message);
    public static native void LogDebug(String message);
    public static native void AddLogAndroid(String title, String message);
    public static native String AddLogFile(String logDirectory, String baseFileName, String suddixFileName, int archiveSize, int archiveDepth);
    public static native void MinLevel(int minLevelFromJava, String fileName);
    public static native void RemoveFromSourcePath(String path, int minLevelFromJava);
    public static native void RemoveAll();

    public static native String[] List();
}
