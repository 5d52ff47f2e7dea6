/*
 * Collects device facts (build fields, screen size, DRM properties, device family, time-zone
 * offset, display identity and player id) into a DeviceInfo2 and passes them to a native
 * initializer. The static nativeLoaded flag ensures this succeeds at most once per process.
 * Separately, each instance holds a raw statistics line and an optional extra line of "name =
 * value" pairs. getStat parses them lazily into parsedValues and extraValues, turns known keys
 * into Integer, Float or Double, and looks in the main map before the extra one.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.drm.impl.WidevineDrm;

import dr.HttpClient;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

/**
 * PlayerStatsCollector: hands device information to the native statistics library and parses the
 * statistics lines it provides.
 */
public final class PlayerStatsCollector {
    
    /**
     * Set only when native initialization returns 0. While it is false, every constructor given a
     * usable context repeats the full device scan.
     */
    public static Boolean nativeLoaded = false;
    private static native boolean MzYwOTdDRkZENDY5NDAxQUJBMDVBNUQ1QUMyMTY4M0QK(int version);
    private static native int  NkE4ODRBQzdFQjMyNEE4MUE1NjlCMEU3MTU5Q0Y5N0UK();
    private static native String NzJDOTcxQTQ4QzI3NDlFNkE3RjkwREZDQ0M0RDYyN0QK(int errorCode);
    /**
     * Receives the files directory path, the filled DeviceInfo2, both flags, the player id
     * (possibly null) and the demo type. The constructor treats a return of 0 as success.
     */
    private static native int MzdFQTdFOUNFMEQ0NDI1NUI2N0ExRjg1QUY4NzlEOEIK(String configPath, Object deviceInfo, boolean enabled, boolean enableSignalStats, String playerId, int demoType);
    
    /**
     * Stored by the multi-argument constructor even when initialization is skipped or fails.
     */
    public Context context;
    
    /**
     * Filled field by field in the constructor and handed to native code as a plain Object.
     */
    public static final class DeviceInfo2 {
        /**
         * Absolute path of the application's files directory.
         */
        public String dataPath;
        /**
         * Absolute path of the application's files directory, with a <b>trailing slash</b>.
         */
        public String dataPathWithSlash;

        /**
         * The package name of the application.
         */
        public String packageName;
        /**
         * Some string representation of the player version.
         */
        public String playerVersion;
        /**
         * Hardware name (Build.HARDWARE).
         */
        public String hardware;
        /**
         * Device model (Build.MODEL).
         */
        public String model;
        /**
         * Device brand (Build.BRAND).
         */
        public String brand;
        /**
         * Screen size WxH where W=largest dimension and H=smallest.
         */
        public String screenSize;
        /**
         * Device OS family
         */
        public String deviceFamily;
        /**
         * OS version.
         */
        public String osRelease;
        /**
         * The incremental version of the system image.
         */
        public String incremental;
        /**
         * Widevine system identifier, or "Unknown" if it could not be read.
         */
        public String drmSystemId;
        /**
         * Maximum HDCP level reported by Widevine, or "Unknown" if it could not be read.
         */
        public String maxHdcpLevel;
        /**
         * Encoded device identifier.
         */
        public String deviceProfile;
        /**
         * The session tag given to the collector.
         */
        public String sessionTag;
        /**
         * Time-zone offset (hours difference with UTC/GMT).
         */
        public float timeZoneOffsetHours;
        /**
         * Manufacturer PNP id of the display.
         */
         public String manufacturerPnpId;
        /**
         * Name of the display.
         */
        public String mKeepFieldClear_DisplayName;
    }

    /**
     * Instantiate a PlayerStatsCollector. The native statistics library is initialized only once
     * per process, with information about the device.
     *
     * @param context          The context (usually the Activity).
     * @param playerVersion    Some string representation of the player version.
     * @param sessionTag       The session tag.
     */
    public PlayerStatsCollector(Context context, boolean enabled, boolean enableSignalStats,
                                String playerVersion, String sessionTag, int demoType) 
    {
         // The device scan is skipped once native initialization has succeeded, or when there is
         // no context.
         if (!nativeLoaded && context != null) {
            File dataDir = context.getFilesDir();

            // Without a files directory nothing is initialized, and nativeLoaded stays false.
            if (dataDir != null) {

                // Any exception below is swallowed and leaves nativeLoaded false, so a later
                // instance tries again.
                try {
                    DeviceInfo2 device = new DeviceInfo2();
        
                    String packageName = context.getPackageName();
                    ScreenInfo screenInfo = DisplayUtil.getScreenInfo(context);

                    device.dataPath = dataDir.getAbsolutePath();
                    device.dataPathWithSlash = dataDir.getAbsolutePath() + "/";
                    device.packageName = packageName;
                    device.playerVersion = playerVersion;
                    device.hardware = android.os.Build.HARDWARE;
                    device.model = android.os.Build.MODEL;
                    device.brand = android.os.Build.BRAND;
                    // The largest side comes first whatever the orientation, e.g. 1080 by 1920
                    // becomes "1920x1080".
                    device.screenSize = Math.max(screenInfo.screenWidth, screenInfo.screenHeight) +
                                                                "x" + Math.min(screenInfo.screenWidth, screenInfo.screenHeight);
                    device.deviceProfile = HttpClient.encode(WidevineDrm.deviceUniqueId).toString();
                    // retrieve hdcp version and and drm system id
                    try {
                        // Each property is read in its own try, so one failed read still lets the
                        // other succeed and release run. If creating the MediaDrm throws, both
                        // become "Unknown".
                        MediaDrm mediaDrm = new MediaDrm(new UUID(0xedef8ba979d64aceL, 0xa3c827dcd51d21edL));
                        try {
                            device.maxHdcpLevel = mediaDrm.getPropertyString("maxHdcpLevel");
                        }
                        catch(Exception e) {
                            device.maxHdcpLevel = "Unknown";
                        }
                        try {
                            device.drmSystemId = mediaDrm.getPropertyString("systemId");
                        }
                        catch(Exception e) {
                            device.drmSystemId = "Unknown";
                        }
                        mediaDrm.release();
                    }
                    catch(Exception e) {
                        device.maxHdcpLevel = "Unknown";
                        device.drmSystemId = "Unknown";
                    }

                    // subDeviceFamily is used as an ordinal into DisplayUtil.DeviceFamily. An
                    // out-of-range value throws, and the outer catch then skips initialization.
                    switch(DisplayUtil.DeviceFamily.values()[screenInfo.subDeviceFamily]) {
                        case DEVICE_FIRETV:
                            device.deviceFamily = "Fire-TV";
                            break;
                        case DEVICE_CHROMECAST:
                            device.deviceFamily = "Chromecast";
                            break;
                        case DEVICE_CHROMEOS:
                            device.deviceFamily = "Chrome-OS";
                            break;
                        default:
                          // The remaining families split on isTV and isAOSP, e.g. a TV on AOSP
                          // reports "AOSP-TV" and a non-TV stock device reports "Android".
                          if(screenInfo.isTV)
                            device.deviceFamily = screenInfo.isAOSP ? "AOSP-TV" : "Android-TV";
                          else
                            device.deviceFamily = screenInfo.isAOSP ? "AOSP" : "Android";
                          break;
                    }
                    device.osRelease = android.os.Build.VERSION.RELEASE;
                    device.incremental = Build.VERSION.INCREMENTAL;

                    device.sessionTag = sessionTag;

                    TimeZone tz = TimeZone.getDefault();
                    tz.getID();
                    // The offset is in milliseconds and includes daylight saving at the current
                    // instant. Dividing by 3,600,000 gives hours, so +5:30 (19,800,000 ms) becomes
                    // 5.5.
                    int tzOfs = tz.getOffset(new Date().getTime());
                    device.timeZoneOffsetHours = (float)tzOfs / 3600000.f;

                    device.manufacturerPnpId = screenInfo.manufacturerPNPId;
                    device.mKeepFieldClear_DisplayName = screenInfo.displayName;
                    
                    String playerId = null;
                    try
                    {
                        // A failed lookup leaves playerId null instead of aborting initialization.
                        playerId = PlayerController.getPlayerId(context);
                    }
                    catch(Exception exc) {
                    }
                
                    int err = MzdFQTdFOUNFMEQ0NDI1NUI2N0ExRjg1QUY4NzlEOEIK(context.getFilesDir().getPath(), device, enabled, enableSignalStats, playerId, demoType);
                    if (err == 0) {
                       nativeLoaded = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        
        // Runs for every instance, whether or not initialization happened, and starts with no
        // lines and no parsed maps.
        this.context = context;
        this.parsedValues = null;
        this.extraValues = null;
        this.statsLine = null;
        this.extraStatsLine = null;
    }

    /**
     * Leaves context null. getStat returns null until statsLine is set.
     */
    public PlayerStatsCollector() {}

    /**
     * Filled by getStat from statsLine, with String keys and Integer, Float or String values;
     * entries are overwritten but never removed.
     */
    public HashMap parsedValues = null;
    public HashMap extraValues = null;
    /**
     * Raw main line of "name = value" elements separated by ", ".
     */
    public String statsLine = null;
    public String extraStatsLine = null;
        
    /**
     * Reparses statsLine on every call, but parses extraStatsLine only the first time both are
     * present. Example: "STR_BANDWIDTH_AVG = 1200, CDN = edge" yields Integer 1200 for
     * STR_BANDWIDTH_AVG and the String "edge" for CDN.
     */
    public final Object getStat(String key)
    {
        // Created even when there is no line, so an early lookup returns null instead of failing.
        if (parsedValues == null) {
            parsedValues = new HashMap<String, Object>();
        }
        
        // lazy parsing, upon request
        if (statsLine != null) {
            try
            {
                String[] statElements = statsLine.split(", ");
                for (String statElement: statElements) {
                    // Elements without " = " are skipped. If a value itself contains " = ", only
                    // the part before it is kept: "a = b = c" stores "b".
                    String[] nameAndValue = statElement.split(" = ");
                    if (nameAndValue != null && nameAndValue.length > 1) {
                        String name = nameAndValue[0];
                        if (name != null) {
                            String valueString = nameAndValue[1];
                            if (valueString != null) {
                                Object value = valueString;
                                
                                if (name.equals("STR_BANDWIDTH_AVG") || name.equals("STR_ALTERNATE_AVG") ||
                                    name.equals("STR_REBUFFERING_NB") ||
                                    name.equals("STR_ALTERNATE_SWITCH-UP") || name.equals("STR_ALTERNATE_SWITCH-DN"))
                                 {
                                    try {
                                        // A non-numeric value for these integer keys drops that
                                        // element.
                                        value = Integer.parseInt(valueString);
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    parsedValues.put(name, value);
                                } else
                                if (name.equals("SES_SESSION_DURATION") ||
                                    name.equals("SES_CONTENT_DURATION") || name.equals("STR_REBUFFERING_TIME_AVG")) 
                                {
                                    // Unlike the integer branch, a bad float is not caught here.
                                    // The outer catch ends parsing, leaving later elements and the
                                    // extra line unparsed for this call.
                                    value = Float.parseFloat(valueString);
                                    parsedValues.put(name, value);
                                } else 
                                {
                                    // Every other main-line key keeps its String value.
                                    parsedValues.put(name, value);
                                }
                            }
                        }
                    }
                }
                
                // parse extra values, if present
                if (extraStatsLine != null && extraValues == null)
                {
                    // Once this map exists, extraStatsLine is never parsed again, even if the line
                    // changes, until extraValues is reset to null.
                    extraValues = new HashMap<String, Object>();
                    statElements = extraStatsLine.split(", ");
                    for (String statElement: statElements) {
                        String[] nameAndValue = statElement.split(" = ");
                        if (nameAndValue != null && nameAndValue.length > 1) {
                            String name = nameAndValue[0];
                            if (name != null) {
                                String valueString = nameAndValue[1];
                                if (valueString != null) {
                                        
                                    // Integer-valued extra keys; a value Integer.parseInt rejects
                                    // is skipped.
                                    if(name.equals("MDA_DEVICE_OS_ROOTED") ||
                                       name.equals("STR_BANDWIDTH_MAX") || name.equals("STR_BANDWIDTH_MIN") ||
                                       name.equals("STR_REBUFFERING_NB_LAST-0.5MIN") || name.equals("STR_REBUFFERING_NB_LAST-01MIN") || name.equals("STR_REBUFFERING_NB_LAST-02MIN") || name.equals("STR_REBUFFERING_NB_LAST-05MIN") || name.equals("STR_REBUFFERING_NB_LAST-10MIN") || 
                                       name.equals("STR_CONTINUOUS-PLAYBACK_MIN") || name.equals("STR_CONTINUOUS-PLAYBACK_MAX") ||
                                       name.equals("SVA_VIDEO-START-FAILURE") ||
                                       name.equals("APP_PAUSE_NB") || name.equals("APP_SEEK_NB") ||
                                       name.equals("STR_ALTERNATE_LAST") || name.equals("STR_ALTERNATE_MIN") || name.equals("STR_ALTERNATE_MAX") || 
                                       name.equals("APP_PAUSE_NB_USER#") 
                                        )
                                    {
                                        try {
                                            extraValues.put(name, Integer.parseInt(valueString));
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                    } else
                                    if(name.equals("STR_BANDWIDTH_STD") || name.equals("SES_TIME_OPTIMAL-QUALITY") || 
                                       name.equals("STR_REBUFFERING_TIME_MIN") || name.equals("STR_REBUFFERING_TIME_MAX") || name.equals("STR_REBUFFERING_TIME_AVG") || name.equals("STR_REBUFFERING_TIME_STD") || 
                                       name.equals("STR_CONTINUOUS-PLAYBACK_AVG") || name.equals("STR_CONTINUOUS-PLAYBACK_STD")  ||
                                       name.equals("STR_BUFFERING-TIME-INITIAL") ||
                                       name.equals("SVA_REBUFFERING-RATIO") ||
                                       name.equals("SES_TIME_SET-DATA-SOURCE") ||
                                       name.equals("SVA_VIDEO-START-TIME") ||
                                       name.equals("SES_TIME_ZAPPING") ||
                                       name.equals("SES_SESSION_COMPLETION-PERCENT") ||
                                       name.equals("MDA_DEVICE_TIME-ZONE")
                                       )
                                    {
                                        // Float-valued extra keys, e.g. MDA_DEVICE_TIME-ZONE "5.5"
                                        // becomes 5.5f; values that cannot be parsed are skipped.
                                        try {
                                            extraValues.put(name, Float.parseFloat(valueString));
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                    }
                                    else 
                                    if (name.equals("SES_CONTENT_BDCAST_START#") || name.equals("SES_CONTENT_BDCAST_STOP#")) 
                                    {
                                        try {
                                            // The broadcast start and stop keys are parsed as
                                            // Double, which keeps more digits than the float keys.
                                            extraValues.put(name, Double.parseDouble(valueString));
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                    } else 
                                    {
                                        // Unlisted extra keys stay as Strings.
                                        extraValues.put(name, valueString);
                                    }
                                }
                            }
                        }
                    }
                    
                }
            }
            catch (Exception e) {
                // don't care..
            }                    
        }
        
        Object value = parsedValues.get(key);
        // Main-line entries win: the extra map is consulted only when the main map has no value
        // for the key.
        if (value == null && extraValues != null) {
            value = extraValues.get(key);
        }
        
        return value;        
    }

    /**
     * Returns the raw statistics line.
     */
    @Override
    public final String toString() 
    {        
        // Null when no statistics line is set.
        return statsLine;
    }
    
}
