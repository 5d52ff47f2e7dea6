/*
 * Static queries about the device, most answered by native methods. The benchmark score and
 * benchmark data come from native calls given the path of HWBenchmark.txt in the app's files
 * directory, and they are cached in static fields. The average CPU maximum frequency is computed
 * in Java from the sysfs cpufreq files.
 */
package com.telvanex.voplayer;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public final class VOPlatformAnalyzer {
    public static int benchmarkScore = -1;
    public static String benchmarkData;

    public static int getDeviceTier() {
        return NTZGQUE4OUY3NTdDNEE3NkJBNkQ0QjY2QUUwRTQzN0Y();
    }

    public static int getBenchmarkScore(Context context) {
        // -1 marks a score not yet loaded. A negative native result is not kept as a cache hit, so
        // each later call with a context asks again; a null context or files directory returns the
        // current cached value.
        if (benchmarkScore < 0 && context != null) {
            File dir = context.getFilesDir();
            if (dir != null) {
                benchmarkScore = MTRBMEU0NTFGRTc0NDAxMDkzMUQ1NDgzNUVDQzc3RTI(dir.getAbsolutePath() + "/HWBenchmark.txt");
            }
        }
        return benchmarkScore;
    }

    public static int getPlatformId() {
        return MzZFODg3NTdBQjlGNEFBMTkwQUY2RkFERDI2OTc0NkU();
    }

    public static String getBenchmarkData(Context context) {
        // Cached once non-null; a null native result leads to another native call next time.
        if (benchmarkData == null && context != null) {
            File dir = context.getFilesDir();
            if (dir != null) {
                benchmarkData = QUQ3NEY3RUJFMjVCNEE3ODlDOEEyNkUxN0JCNkRFNTc(dir.getAbsolutePath() + "/HWBenchmark.txt");
            }
        }
        return benchmarkData;
    }

    // Averages cpuinfo_max_freq over the CPUs read successfully, or returns -1.
    public static int getAverageCpuMaxFrequency() {
        final class CpuDirFilter implements FileFilter {
            @Override
            public final boolean accept(File file) {
                // Matches "cpu" plus exactly one digit, so cpu0 to cpu9 count and a cpu10 entry
                // does not.
                return Pattern.matches("cpu[0-9]", file.getName());
            }
        }

        FileReader fstream = null;
        BufferedReader in = null;
        int avgCpuFreq = 0;
        int cpuCount = 0;
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            File[] cpus = cpuDir.listFiles(new CpuDirFilter());
            // Reads cpu0, cpu1 and so on up to the number of matched entries, by index rather than
            // by the matched names. An exception at cpuN stops the loop with cpuCount equal to N.
            for (; cpuCount < cpus.length; ++cpuCount) {
                File cpu = new File("/sys/devices/system/cpu/cpu" + cpuCount + "/" + "cpufreq/cpuinfo_max_freq");
                fstream = new FileReader(cpu);
                in = new BufferedReader(fstream);
                String inputStr = in.readLine();
                if (inputStr != null) {
                    // Strips everything but digits and dots, so a line "1804800" parses as
                    // 1804800; a value with a dot throws NumberFormatException and ends the loop.
                    avgCpuFreq += Integer.parseInt(inputStr.trim().replaceAll("[^\\d.]", ""));
                }
                in.close();
                fstream.close();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (NumberFormatException nfe) {
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) { }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (Exception e) { }
            }
        }
        // Example: readings 1804800 and 2457600 sum to 4262400, giving 2131200 for two CPUs; with
        // no CPU read the result is -1.
        return cpuCount > 0 && avgCpuFreq != 0 ? avgCpuFreq / cpuCount : -1;
    }

    public static String getRuntimeInfo() {
        return QzI2NDNCRTgzMzIzNEZFMEJCRUZENzhBQTJBODkzNjc();
    }

    public static boolean hasFeature() {
        return QTJGMUIwQkRGNThENDRCREIyNzU1QzkyNDRCRkRBMEU();
    }

    private static native int MzZFODg3NTdBQjlGNEFBMTkwQUY2RkFERDI2OTc0NkU();
    private static native int NTZGQUE4OUY3NTdDNEE3NkJBNkQ0QjY2QUUwRTQzN0Y();
    private static native int ODVFQ0E4OTNCMjM1NDBCMjg0QUVEOTYwRkM2NkI5RjM();
    private static native boolean QTJGMUIwQkRGNThENDRCREIyNzU1QzkyNDRCRkRBMEU();
    private static native int MTRBMEU0NTFGRTc0NDAxMDkzMUQ1NDgzNUVDQzc3RTI(String path);
    private static native String QUQ3NEY3RUJFMjVCNEE3ODlDOEEyNkUxN0JCNkRFNTc(String path);
    private static native String QzI2NDNCRTgzMzIzNEZFMEJCRUZENzhBQTJBODkzNjc();
}
