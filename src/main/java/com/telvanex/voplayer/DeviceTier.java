/*
 * Estimates a device performance tier from 0 to 7 and looks up per-device integers in a
 * caller-supplied map. The tier comes from a score built from the average maximum CPU frequency,
 * the core count read from sysfs and a platform feature flag, ranked against fixed thresholds.
 */
package com.telvanex.voplayer;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public final class DeviceTier {

    /**
     * Indexed by core count and capped at index 8, so more than eight cores still gives 3.0; the
     * count is at least 1 here, so index 0 is never used.
     */
    public static final double[] cpuScaleFactors = {1, 1, 1.5, 1.8, 2.0, 2.3, 2.6, 2.8, 3.0}; //index = core amount
    public static final double[] bitrateThresholds = {11, 14, 22, 26, 32, 48, 60};

    public static int getDeviceTier() {

        int frequency = VOPlatformAnalyzer.getAverageCpuMaxFrequency();
        if (-1 == frequency) {
            frequency = 800000; //fall back 800 Mhz
        }

        int numberOfCpuCores = -1;
        final File pathCpuInfo = new File("/sys/devices/system/cpu/present");

        try {
            final FileReader fileReader = new FileReader(pathCpuInfo);
            final BufferedReader bufferedReader = new BufferedReader(fileReader);
            final String cpuInfoMaxFreq = bufferedReader.readLine();
            if (cpuInfoMaxFreq != null) {
                String[] finding = cpuInfoMaxFreq.split("-");
                if (finding != null) {
                    // The file holds a range such as "0-3", so the last bound plus one gives the
                    // count, here 4, and a lone "0" gives 1; non-digit characters are stripped
                    // before parsing.
                    numberOfCpuCores = Integer.parseInt(finding[finding.length - 1].replaceAll("[^\\d.]", "")) + 1;
                }
            }
            bufferedReader.close();
            fileReader.close();

        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException | NumberFormatException e2) {
            e2.printStackTrace();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Any read or parse failure leaves -1, which is treated as a single core.
        if (-1 == numberOfCpuCores) {
            numberOfCpuCores = 1;
        }

        boolean hasX86 = VOPlatformAnalyzer.hasFeature();

        double cpuScaler = cpuScaleFactors[numberOfCpuCores > 8 ? 8 : numberOfCpuCores];
        // Example: 1800000 with four cores gives 1800000/1000/100*2.0 = 36, so devScore becomes
        // 39.
        double score = frequency / 1000.0 / 100.0 * cpuScaler;

        if (hasX86) {
            score = score * 1.2;
        }
        double devScore = score * 1.0 + 3.0;

        //get tier from bitrate
        int tier = -1;
        // Scanning from the top threshold down finds the largest one exceeded, so 39 passes 32 at
        // index 4 and gives tier 5; a score of 11 or less leaves -1, clamped to 0 below.
        for (int t = bitrateThresholds.length - 1; t >= 0; t--) {
            if (devScore > bitrateThresholds[t]) {
                tier = t + 1;
                break;
            }
        }

        return Math.max(tier, 0);
    }

    /**
     * Tries four keys in order (device, device;sdk, model, model;sdk), so a plain name entry wins
     * over a version-specific one, and returns -1 when none is present.
     */
    public static int findDeviceValue(Map<String, Integer> map) {

        String device = Build.DEVICE;
        String model = Build.MODEL;
        int version = Build.VERSION.SDK_INT;
        String key = device;

        // search for value obtained from "Build.Device"

        if (!map.containsKey(key)) {
            key = device + ";" + version;
            if (!map.containsKey(key)) {

                //search for value obtained from "Build.Model"
                key = model;
                if (!map.containsKey(key)) {
                    key = model + ";" + version;
                    if (!map.containsKey(key)) {
                        return (-1);
                    }
                }
            }
        }
        return (map.get(key));
    }
}
