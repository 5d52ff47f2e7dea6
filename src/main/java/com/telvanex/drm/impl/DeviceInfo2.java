/*
 * Collects device identifiers and app storage paths, all through the Context held by DrmUtils, so
 * DrmUtils.setContext must run before any of these methods. Without a context, m2yugdva7tpoe4A3
 * throws DrmException, m2yugdva7tpoe4A4 skips the WifiManager sources, m2yugdva7tpoe4A5 returns
 * null, and m2yugdva7tpoe4A6 and m2yugdva7tpoe4A7 fail with NullPointerException. The MAC lookup
 * tries three sources in order, stopping at the first usable one: the WifiManager connection info,
 * the wlan0 network interface, and then the sysfs address file after switching Wi-Fi on and back
 * to its earlier state.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvanex.exceptions.DrmStatus;

import java.io.File;
import java.io.FileInputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Deprecation warnings are suppressed because getDeviceId, getMacAddress and setWifiEnabled are
 * deprecated platform calls.
 */
@SuppressWarnings("deprecation")
public class DeviceInfo2 {
    // Returns the telephony device id.
    public static String m2yugdva7tpoe4A3() throws DrmExceptions.DrmException {
        Context context = DrmUtils.getContext();

        // A missing context, a missing TelephonyManager and a failed read all raise the same
        // ERROR_GENERAL_FAILURE with no message, so callers cannot tell these cases apart.
        if (context == null) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_GENERAL_FAILURE,null);
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm == null) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_GENERAL_FAILURE,null);
        }

        try {
            // getDeviceId throws SecurityException without phone-state permission, and the catch
            // below turns that into the same DrmException.
            return tm.getDeviceId();
        } catch (Exception e) {
            throw new DrmExceptions.DrmException(DrmStatus.ERROR_GENERAL_FAILURE, null);
        }
    }

    // Returns the Wi-Fi MAC address, or "02:00:00:00:00:00" when it cannot be read.
    public static String m2yugdva7tpoe4A4() {
        String wifiMacAddr = null;
        // wlanMacAddr keeps the first source's value even when it is rejected below, so the final
        // return can still fall back to it.
        String wlanMacAddr = null;
        WifiManager wifiMgr = null;

        Context context = DrmUtils.getContext();

        if (context != null) {
            try {
                wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                if (wifiMgr != null) {
                    WifiInfo info = wifiMgr.getConnectionInfo();
                    if (info != null) {
                        wifiMacAddr = (wlanMacAddr = info.getMacAddress());
                    }
                }
            } catch (Exception e) {
            }
        }

        // The first source is rejected when it gave nothing or gave the fallback value, and the
        // later sources are then tried.
        if (wifiMacAddr == null || wifiMacAddr.equals("02:00:00:00:00:00")) {
            // This clears the rejected value, so that only the interface or file lookup can set
            // it.
            wifiMacAddr = null;
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface intf : interfaces) {
                    if (intf.getName().equalsIgnoreCase("wlan0")) {
                        byte[] mac = intf.getHardwareAddress();

                        // When wlan0 has no hardware address the search stops and the value stays
                        // null, which lets the sysfs file fallback run.
                        if (mac == null)
                            break;

                        StringBuilder builder = new StringBuilder();

                        for (byte aMac : mac) {
                            // Each byte becomes two uppercase hex digits and a colon, with
                            // negative bytes shown unsigned; bytes 0x0A and 0xFF give "0A:FF:",
                            // and the trailing colon is removed below to give "0A:FF".
                            builder.append(String.format("%02X:", aMac));
                        }
                        // For an empty address array nothing is appended, and the result is an
                        // empty string rather than null.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        wifiMacAddr = builder.toString();
                        break;
                    }
                }
            } catch (Exception ex) {
            }

            // The file fallback runs only when the interface search found nothing and a
            // WifiManager was obtained, because it needs the manager to switch Wi-Fi.
            if (wifiMacAddr == null && wifiMgr != null) {
                wifiMacAddr = null;
                FileInputStream in = null;
                int driverState = WifiManager.WIFI_STATE_UNKNOWN;
                boolean shouldWifiBeEnabled = false;
                boolean wifiSwitched = false;
                try {
                    driverState = wifiMgr.getWifiState();
                    // Only the exact ENABLED state counts as on; an enabling, disabling or unknown
                    // state is restored as disabled.
                    shouldWifiBeEnabled = (WifiManager.WIFI_STATE_ENABLED == driverState);
                    // The flag is set before setWifiEnabled, so the finally block restores the
                    // state even if enabling throws.
                    wifiSwitched = true;
                    wifiMgr.setWifiEnabled(true);
                    File fl = new File("/sys/class/net/wlan0/address");
                    in = new FileInputStream(fl);
                    StringBuilder res = new StringBuilder();
                    int ch;
                    while ((ch = in.read()) != -1) {
                        res.append((char) ch);
                    }

                    // The raw file content is used as read, with no trimming of whitespace.
                    wifiMacAddr = res.toString();
                    in.close();
                } catch (Exception ex) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ex) {
                        }
                    }
                    // Wi-Fi is restored to its previous state whether or not the address was read.
                    if (wifiSwitched) {
                        try {
                            wifiMgr.setWifiEnabled(shouldWifiBeEnabled);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }

        // The interface or file result wins, then the first-source value (even when it equals the
        // fallback), and then the fixed fallback string.
        return (wifiMacAddr != null) ? wifiMacAddr : ((wlanMacAddr != null) ? wlanMacAddr : "02:00:00:00:00:00");
    }

    // Returns the Android id, or null on failure.
    public static String m2yugdva7tpoe4A5() {
        try {
            // With a null context the NullPointerException is caught, and the method returns null.
            return Settings.Secure.getString(DrmUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        return null;
    }

    // Returns the path of the private "DxDrm" directory.
    public static String m2yugdva7tpoe4A6() {
        // getDir creates the directory when it does not exist yet, so the returned path can be
        // used at once.
        return DrmUtils.getContext().getDir("DxDrm", Context.MODE_PRIVATE).getPath();
    }

    // Returns the application files directory path with a trailing slash.
    public static String m2yugdva7tpoe4A7() {
        return DrmUtils.getContext().getFilesDir().getPath() + "/";
    }
}
