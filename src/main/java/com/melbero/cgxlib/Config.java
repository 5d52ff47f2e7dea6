/*
 * Holds a streaming client's settings in a native configuration object reached through a long
 * handle, addressed by typed enum keys grouped by subsystem and read or written through native
 * getters and setters. The context-taking constructor seeds paths, device identity and stats/MQTT
 * values from shared preferences, then merges launch-bundle values recovered by parseBundle, then
 * fills the display refresh rate if still absent, and finally opens per-game preferences.
 * applyDeviceProfile reads StorePath and DeviceName that this constructor sets, then overrides
 * values from a benchmark result, device features and a settings content provider. SetupIntent and
 * parseBundle are a pair: one encodes intent extras with a salt taken from the current time, the
 * other recovers that salt by trying the current minute and the two before it.
 */
package com.melbero.cgxlib;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.ConfigListener;

public class Config {
	
	@Keep
	public static enum TypeConfig
	{
		Base,
		VirtualPad,
		AskCreed,
		Camera,
		Micro,
		Sensors,
		Application
	};
	
	/**
	 * Marker interface shared by every string key enum, so one native GetString/SetString pair
	 * accepts keys from any group.
	 */
	public interface StringKey {
	}
	
	@Keep
	public static enum BaseTypeString implements StringKey
	{
		/**
		 * Value() is the ordinal, so inserting or reordering constants changes the Value() of
		 * every later constant; the index comments mark those positions.
		 */
		SessionID,// 0
		Host,
		User,
		Password,
		Domain,
		PadConfig,
		VideoDecoder,
		VideoNetworkProtocolForce,
		VirtualPadConfiguration,
		ClientType,
		DeviceName,// 10
		DeviceType,
		ScreenOrientation,
		StorePath,
		CachePath,
		Language,
		RecordStatsPath,
		RecordStatsServer,
		RecordLogsServer,
		RecordLogsTag,
		BenchVideoFile,// 20
		GamepadManualURL,
		VirtualPadAssets,
		RecordStatsSFTPServer,
		RecordStatsSFTPPath,
		RecordStatsSFTPUser,//25
		RecordStatsSFTPPassword,
		RecordStatsSFTPPrivateKey,
		RecordStatsSFTPPassphrase,
		MQTTStatsServer,
		MQTTStatsUser,//30
		MQTTStatsPassword,
		MQTTStatsTopic,
		GameID;
		
		public int Value() { return ordinal(); } 
	};
	@Keep
	public static enum BaseTypeExtra implements ExtraKey
	{
		AskCreds,// 0
		VirtualPad,
		Camera,
		Micro,
		Sensors,
		Application;
		
		public int Value() { return ordinal(); };
	}
	
	public interface BoolKey {
	}
	
	public interface IntKey  {
	}
	public interface IntArrayKey  {
	}
	public interface FloatKey  {
	}
	/**
	 * The only key interface that requires Value(); getExtraWithKey builds its cache keys from it.
	 */
	public interface ExtraKey  {
		public int Value();
	}
	@Keep
	public static enum BaseTypeBool implements BoolKey
	{
		VideoUseTCP,// 0
		ForceVideoUseTCP,
		ForceVideoUseUDP,
		NetworkGameMode,
		NetworkIsWifi,
		FullScreen,
		MouseLocal,
		MouseAbsoluteMode,
		AudioOn,
		AskingCreds,// 9
		DisableWarnings,
		ExitButtonVisible,
		RestoreServerResolution,
		AudioUseUDP,
		RemoteMousePointer,
		DisplayVirtualpad,
		VirtualPadEnabled,
		ExtendInfoInConfig,
		DisplayStats,// 18
		DisplayDecodersStats,
		RecordStats,
		OrientationLandscape,
		OrientationPortrait,
		DisableOpenGLRender,
		NullSurfaceDisableDecode,
		NoTouchFeature,
		SkipVideoFramesAtBegin,
		SendBackEvent,//27
		DisplayNetworkIssues,
		DisableAdjustRefreshRateToDevice,
		UseBenchmarkResult,
		UseIPv6,
		NotUseSocketTTL,
		MQTTStatsUseSSL,
		AllUsersHaveStats,
		ReducedStats;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum BaseTypeInt implements IntKey
	{
		CapturePort,// 0
		InputPort,
		AudioPort,
		BitRate,
		CaptureRate,
		ConfigPort,
		VideoWidth,
		VideoHeight,
		UDPDiagPort,
		QueryFlags,// 9
		ServerCaptureRate,
		MinGamepad,
		MaxGamepad,
		LogsLevel,
		PipelineNetworkDecoderSize,// 14
		PipelineDecoderDisplaySize,
		PipelineAudioSize,
		RecordStatsMaxSize,
		RecordStatsNbSessions,
		RecordStatsServerPort,
		RecordLogsServerPort,
		RecordLogsLevel,
		PercentOfJitterAsThreshold,
		NbOverThresholdAsFramePercent,
		ConsecutiveOverThresholdForFlag,// 24
		ConsecutiveOverThresholdForBadNetworkDbgBox,
		BadNetworkDbgBoxDuration,
		RecordStatsSFTPPort,
		TriggerNetworkIssues,
		SplashscreenExtraDuration,
		BatchSessionTimeout,
		IPVersion,
		DSCPValue,
		MQTTStatsPort;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum BaseTypeFloat implements FloatKey
	{
		DisplayRefreshRate;
		
		public int Value() { return ordinal(); } 
	};

	/**
	 * These enums implement the key interfaces but declare no constants, so no key of these types
	 * can ever be passed.
	 */
	@Keep
	public static enum TypeString implements StringKey {	
		;
		public int Value() { return ordinal(); } 
	};
	@Keep
	public static enum TypeBool implements BoolKey {	
		;
		public int Value() { return ordinal(); } 
	};
	@Keep
	public static enum TypeInt implements IntKey {	
		;
		public int Value() { return ordinal(); } 
	};
	@Keep
	public static enum TypeFloat implements FloatKey {	
		;
		public int Value() { return ordinal(); } 
	};
	@Keep
	public static enum TypeExtra implements ExtraKey {	
		;
		public int Value() { return ordinal(); } 
	};

	@Keep
	public static enum VirtualPadTypeBool implements BoolKey {
		Visible;
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum VirtualPadTypeIntArray implements IntArrayKey {	
		VirtualGrid,
		PadD,// 1
		PadL,
		PadR,
		BtA,
		BtB,
		BtX,
		BtY,
		BtL,
		BtR,// 9
		BtLTr,
		BtRTr,
		BtSelect,
		BtStart,
		BtEnter,
		BtEsc,
		BtL3,
		BtR3,
		BtSettings;//18
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum VirtualPadTypeFloat implements FloatKey {	
		PadDScale,
		PadLScale,
		PadRScale,
		BtAScale,
		BtBScale,
		BtXScale,
		BtYScale,
		BtLScale,
		BtRScale,
		BtLTrScale,
		BtRTrScale,
		BtSelectScale,
		BtStartScale,
		BtEnterScale,
		BtEscScale,
		BtL3Scale,
		BtR3Scale,
		BtSettingsScale;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum CameraTypeString implements StringKey {	
		Host,
		VideoEncoder,
		CameraID;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum CameraTypeInt implements IntKey {	
		Port,
		VideoWidth,
		VideoHeight,
		EncoderBitrate,
		FPS,
		NetworkSendBuffer,
		Latency;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum CameraTypeBool implements BoolKey {	
		Running; 
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum MicroTypeString implements StringKey {	
		Host,
		Encoder;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum MicroTypeInt implements IntKey {	
		Port,
		SamplesPerSec,
		NbChannels,
		EncoderBitrate,
		CaptureDivisor,
		NbSockets,
		NetworkSendBuffer,
		VolumeScale,
		PlayerSamplesPerSec,
		PlayerNbChannels,
		PlayerSamplesPerPkt;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum MicroTypeFloat implements FloatKey {	
		VolumeDefault,
		VolumeMin,
		VolumeMax,
		VolumeCurrent;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum MicroTypeBool implements BoolKey {	
		Running; 
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum SensorsTypeBool implements BoolKey {	
		GPSForceFlags; 
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum SensorsTypeInt implements IntKey {	
		Accelerometer,
		MagneticField,
		Orientation,
		LinearAcceleration,
		Gravity,
		Gyroscope,
		GameRotationVector,
		GeomagneticRotationVector,
		RotationVector,
		Proximity,
		Light,
		GPS;
		
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum ApplicationTypeString implements StringKey {	
		CurrentVirtualPadConfiguration,
		DefaultVirtualPadConfiguration; 
		public int Value() { return ordinal(); } 
	};
	
	@Keep
	public static enum ApplicationTypeBool implements BoolKey {
		ExitApp,
		DisplayVirtualPad,
		DisplayStatistics,
		Game,
		EditGamepad;
		
		public int Value() { return ordinal(); } 
	};
	
	
	/**
	 * Creates a fresh native object and opens no preferences, so getConfiguration returns null for
	 * instances built this way.
	 */
	public Config() {
		thisC_ = CreateEmptyConfigC();
		extras = new HashMap<String, Config>();
		preferences = null;
	}
	
	@Keep
	private Config(long configC) {
		thisC_ = configC;
		extras = new HashMap<String, Config>();
		preferences = null;
	}
	
	private static native long CreateEmptyConfigC();
	
	/**
	 * Receives the "key:value" strings that the bundle constructor collects, all in one call.
	 */
	private native void  Update(long configC, String[] values);
	
	/**
	 * Getters return boxed values, so callers test for null before unboxing, as the refresh-rate
	 * and benchmark checks do.
	 */
	public native Boolean  GetBool(BoolKey key);
	public native void  SetBool(BoolKey key, boolean val);
	public native Integer  GetInt(IntKey key);	
	public native void  SetInt(IntKey key, int val);
	public native Integer[] GetIntArray(IntArrayKey key);
	public native String   GetString(StringKey key);
	public native void  SetString(StringKey key, String val);
	public native Float GetFloat(FloatKey key);
	public native void SetFloat(FloatKey key, float value);	
	private native Config  GetExtraC(ExtraKey key, String extraKeyC);
	
	/**
	 * Returns null when no preferences were opened, which only the context constructor does;
	 * otherwise the stored "configuration" string, or "" if none is saved.
	 */
	public final String getConfiguration() {
		if (preferences == null)
			return null;
		return preferences.getString("configuration", "");
	}
	
	/**
	 * Asks the native side for a group's sub-configuration with an empty extra key, and puts a
	 * non-null result in extras under the group's ordinal written as a decimal string.
	 */
	public final Config getExtra(BaseTypeExtra key) {
		Config config = null;
		config = extras.get(key);
		if(config == null){
			config = GetExtraC(key, "");
			if(config != null)
				extras.put(Integer.toString(key.Value()), config);	
		}
		return config;
	};
	
	public final Config getExtraWithKey(BaseTypeExtra key, String extraKeyC) {
		Config config = null;
		// The cache key joins the group ordinal and the extra key, e.g. Camera (ordinal 2) with
		// "front" gives "2-front".
		String mapKey = Integer.toString(key.Value()) + "-" + extraKeyC;
		config = extras.get(mapKey);
		if(config == null){
			config = GetExtraC(key, extraKeyC);
			if(config != null)
				extras.put(Integer.toString(key.Value()), config);
		}
		return config;
	}

	/**
	 * Steps run in a fixed order: preference values are written first so bundle values passed to
	 * Update afterwards override them, and the refresh-rate fallback runs after both.
	 */
	public Config(Context androidContext, Bundle bundle, ConfigListener configListener) {
		thisC_ = CreateEmptyConfigC();
		
		extras = new HashMap<String, Config>();
		
		String storePath = StorePath(androidContext);
		// Both paths are stored with a trailing "/" added to the absolute directory paths.
		SetString(BaseTypeString.StorePath, storePath + "/");
		SetString(BaseTypeString.CachePath, CachePath(androidContext) + "/");
		
		SetString(BaseTypeString.DeviceName, configListener.deviceName);
		// Any device kind other than TV is stored as "Phone".
		if(configListener.deviceType == ConfigListener.DeviceKind.TV)
			SetString(BaseTypeString.DeviceType, "");
		else
			SetString(BaseTypeString.DeviceType, "Phone");
		
		
		SharedPreferences prefs = null;
		
			//### get preferences for stats ###	
			prefs = androidContext.getSharedPreferences("configstats", Context.MODE_PRIVATE);
						
			int PercentOfJitterAsThreshold = prefs.getInt("PercentOfJitterAsThreshold", -1);		
			SetInt(BaseTypeInt.PercentOfJitterAsThreshold, PercentOfJitterAsThreshold);
			int NbOverThresholdAsFramePercent = prefs.getInt("NbOverThresholdAsFramePercent", -1);		
			SetInt(BaseTypeInt.NbOverThresholdAsFramePercent, NbOverThresholdAsFramePercent);
			int ConsecutiveOverThresholdForFlag = prefs.getInt("ConsecutiveOverThresholdForFlag", -1);		
			SetInt(BaseTypeInt.ConsecutiveOverThresholdForFlag, ConsecutiveOverThresholdForFlag);
			int ConsecutiveOverThresholdForBadNetworkDbgBox = prefs.getInt("ConsecutiveOverThresholdForBadNetworkDbgBox", -1);
			SetInt(BaseTypeInt.ConsecutiveOverThresholdForBadNetworkDbgBox, ConsecutiveOverThresholdForBadNetworkDbgBox);
			int BadNetworkDbgBoxDuration = prefs.getInt("BadNetworkDbgBoxDuration", -1);	
			SetInt(BaseTypeInt.BadNetworkDbgBoxDuration, BadNetworkDbgBoxDuration);

			//MQTT preferences
			String MQTTStatsServer = prefs.getString("MQTTServer", CGXSession.restoreText(""));
			SetString(BaseTypeString.MQTTStatsServer, MQTTStatsServer);
			int MQTTStatsPort = prefs.getInt("", 0);
			SetInt(BaseTypeInt.MQTTStatsPort, MQTTStatsPort);
			boolean MQTTStatsUseSSL = prefs.getBoolean("MQTTUseSSL", true);
			SetBool(BaseTypeBool.MQTTStatsUseSSL, MQTTStatsUseSSL);
			String MQTTStatsUser = prefs.getString("", CGXSession.restoreText(""));
			SetString(BaseTypeString.MQTTStatsUser, MQTTStatsUser);
			String MQTTStatsPassword = prefs.getString("MQTTPaswword", CGXSession.restoreText(""));
			SetString(BaseTypeString.MQTTStatsPassword, MQTTStatsPassword);
			String MQTTStatsTopic = prefs.getString("", CGXSession.restoreText(""));
			SetString(BaseTypeString.MQTTStatsTopic, MQTTStatsTopic);
		
		
		// "displaymode" goes straight to DisplayRefreshRate as a float, and Float.parseFloat
		// throws on a non-numeric value; every other entry becomes "key:value", and Update runs
		// only when at least one such entry exists.
		if(bundle != null){
			Vector<String> vect = new Vector<String>();
			HashMap<String, String>  parsedBundle = parseBundle(bundle);
			for(Map.Entry<String, String> entry: parsedBundle.entrySet()) {
				if(entry.getKey().compareTo("displaymode") == 0)
					SetFloat(BaseTypeFloat.DisplayRefreshRate, Float.parseFloat(entry.getValue()));
				else
					vect.add(entry.getKey() + ":" + entry.getValue());
			}
			if(vect.size() > 0){
				Update(thisC_, vect.toArray(new String[0]));
			}
		}
		
		// The display's own rate is used only if no rate was set by the bundle or native defaults
		// and adjustment is not disabled; a null DisableAdjustRefreshRateToDevice counts as not
		// disabled.
		Float refreshRate = GetFloat(BaseTypeFloat.DisplayRefreshRate);
		Boolean disableRefreshRate = GetBool(BaseTypeBool.DisableAdjustRefreshRateToDevice);
		if(refreshRate == null &&  ( disableRefreshRate == null || !disableRefreshRate)){ 
			WindowManager window = (WindowManager) androidContext.getSystemService(Context.WINDOW_SERVICE);
			Display disp = window.getDefaultDisplay();
			float refresh = disp.getRefreshRate();
			SetFloat(BaseTypeFloat.DisplayRefreshRate, refresh);
		}
		
		// Per-game preferences are opened last because GameID may arrive in the bundle; the file
		// name is "virtualpad-" plus the id, e.g. "virtualpad-42", and a null id gives
		// "virtualpad-null" through string concatenation.
		String currentGameId = GetString(BaseTypeString.GameID);
		LogsManager.LogDebug("gameid= " + currentGameId);
		preferences = androidContext.getSharedPreferences("virtualpad-" + currentGameId, Context.MODE_PRIVATE);
	}
	
	/**
	 * Absolute path of the app's internal files directory, without a trailing slash.
	 */
	@Keep
	public static String StorePath(Context androidContext)
	{
		return androidContext.getFilesDir().getAbsolutePath();
	}
	
	@Keep
	public static String CachePath(Context androidContext)
	{
		return androidContext.getCacheDir().getAbsolutePath();
	}
	
	@SuppressLint("Range")
	public final void applyDeviceProfile(Context androidContext) {
		Boolean useBenchmark = GetBool(BaseTypeBool.UseBenchmarkResult);
		//Option to use previous benchmark result
		if(useBenchmark != null &&useBenchmark){
			String storePath = GetString(BaseTypeString.StorePath);
			String[] benchResult = {"", "", "", ""};
			// BestResult fills benchResult with width, height, frame rate and decoder; only codes
			// 1 and 2 apply it, and Integer.parseInt throws if a numeric field does not parse.
			int res = Benchmark.BestResult(storePath, benchResult);
			
			if (res == 1 || res == 2){
				int width = Integer.parseInt(benchResult[0]);
				SetInt(BaseTypeInt.VideoWidth, width);
				int height = Integer.parseInt(benchResult[1]);
				SetInt(BaseTypeInt.VideoHeight, height);
				int framerate = Integer.parseInt(benchResult[2]);
				SetInt(BaseTypeInt.CaptureRate, framerate);
				
				String decoder = benchResult[3];
				SetString(BaseTypeString.VideoDecoder, decoder);
				
				LogsManager.LogInfo("Bench require: " + decoder + " " + width  + height + "@" + framerate);
			}
			else
				LogsManager.LogInfo("Bench results are not valid");
		}
		
		PackageManager pm = androidContext.getPackageManager();
		// Only when none of the four touchscreen features exists is the virtual pad hidden and
		// disabled and NoTouchFeature set.
		if( !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
				!pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) &&
				!pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT) &&
				!pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND)) {
			
			SetBool(BaseTypeBool.DisplayVirtualpad, false);
			SetBool(BaseTypeBool.VirtualPadEnabled, false);
			SetBool(BaseTypeBool.NoTouchFeature, true);
		}
		
		// Leanback devices get NoTouchFeature without touching the virtual pad flags.
		if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK_ONLY)) {
			// user-interface is tv-friendly
			SetBool(BaseTypeBool.NoTouchFeature, true);
		}		
		
		//custom config from device
		String deviceName = GetString(BaseTypeString.DeviceName);
		// compareTo equal to zero means an exact, case-sensitive name match.
		if(deviceName.compareTo("Arcadyan BouygtelTV") == 0){
			SetString(BaseTypeString.VideoDecoder, "");
			SetBool(BaseTypeBool.SkipVideoFramesAtBegin, true);
		}
				
		//read config from content provider
		ContentResolver resolver = androidContext.getContentResolver();
		Uri uri = Uri.parse("content://com.melbero.cgxdebug.provider/settings");
		
		// A null cursor, when the provider is absent, skips the whole block; only the first row is
		// read.
		Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			// Boolean.parseBoolean yields true only for "true" in any letter case and false for
			// null, so any other value leaves these settings alone.
			if (Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("enable")))) {
				String videoDecoder = cursor.getString(cursor.getColumnIndex("videoStreamType"));
				
				// "default" keeps the decoder chosen so far; any other value is stored.
				if( videoDecoder.compareTo("default") != 0 ){
					if(videoDecoder.toUpperCase().compareTo("") == 0)
						videoDecoder = "";
					else if(videoDecoder.toUpperCase().compareTo("") == 0)
						videoDecoder = "hevc";
					
					SetString(BaseTypeString.VideoDecoder, videoDecoder);
				}
				
				String networkProtocol = cursor.getString(cursor.getColumnIndex("videoTransport"));
				// Any value other than "default" sets ForceVideoUseTCP, true only for exactly
				// "TCP", so "UDP" gives false.
				if( networkProtocol.compareTo("default") != 0 ){
					SetBool(BaseTypeBool.ForceVideoUseTCP, networkProtocol.compareTo("TCP") == 0);
				}
				
				// One provider flag drives both DisplayStats and ExtendInfoInConfig.
				boolean boolStat = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("statistic")));
				SetBool(BaseTypeBool.DisplayStats, boolStat);
				SetBool(BaseTypeBool.ExtendInfoInConfig, boolStat);
				
				//activate record stats if server ip and port not empty
				String ipServer = cursor.getString(cursor.getColumnIndex("remoteToolsServer"));
				String portStr = cursor.getString(cursor.getColumnIndex("remoteToolsServerPort"));
				// Both host and port must be non-empty; the same pair then serves stats and logs,
				// log level is set to 0 and RecordStats is switched on.
				if(!ipServer.isEmpty() && !portStr.isEmpty()){
					SetString(BaseTypeString.RecordStatsServer, ipServer);
					SetInt(BaseTypeInt.RecordStatsServerPort, Integer.parseInt(portStr));
					SetString(BaseTypeString.RecordLogsServer, ipServer);
					SetInt(BaseTypeInt.RecordLogsServerPort, Integer.parseInt(portStr));
					SetInt(BaseTypeInt.RecordLogsLevel, 0);
					SetBool(BaseTypeBool.RecordStats, true);
				}
				
				String logsTag = cursor.getString(cursor.getColumnIndex("remoteToolsTag"));
				// The tag is stored whenever the host is non-empty, even if the port is empty.
				if(!ipServer.isEmpty())
					SetString(BaseTypeString.RecordLogsTag, logsTag);
			}
			cursor.close();
		}
		
			
		// Runs unconditionally last, so any earlier DSCPValue is replaced by 0.
		SetInt(BaseTypeInt.DSCPValue, 0);//DF
		
	}
	
	@Keep
	public static String LogName()
	{
		return "gamestreamclient-partner";
	}
	
	
	static public native Bundle GetOptionsMQTT(String[] params);
	
	/**
	 * Handle to the native configuration object, passed to Update.
	 */
	@Keep
	protected long thisC_;
	/**
	 * Cache of sub-configurations returned by GetExtraC, keyed by strings.
	 */
	public HashMap<String, Config> extras;
	/**
	 * Per-game preferences; stays null except in the context constructor.
	 */
	public SharedPreferences preferences;
	
	@Keep
	public static void SetupIntent(Intent intent, Map<String, String> entries)
	{
		// With an empty map nothing is added, not even Checksum.
		if (entries.size() > 0) {
			Calendar localTime = Calendar.getInstance();
			int hour = localTime.get(Calendar.HOUR_OF_DAY);
			int minute = localTime.get(Calendar.MINUTE);
			int milli = localTime.get(Calendar.MILLISECOND);
			// The salt mixes hour, minute and milliseconds, e.g. at 10:20 with 5 ms, (10+20+5)=35,
			// times 5 gives 175, each reduced modulo the alphabet length of several hundred
			// characters, so 35 and 175 stay as they are.
			int salt = (hour + minute + milli) % alphabet.length();
			salt *= milli;
			salt %= alphabet.length();
			
			Pair<Integer, Integer> key = new Pair<Integer, Integer>(milli, salt);
			// Checksum is the encoded marker text plus ":" and the milliseconds; the receiver
			// rebuilds the salt from those milliseconds and its own hour and minute.
			String checksum = encodeValue(key.second, "checksum01") + ":" + key.first;
			intent.putExtra("Checksum", checksum);
			
			for (Map.Entry<String, String> entry : entries.entrySet()) {
				String value = encodeValue(key.second, entry.getValue());
				intent.putExtra(entry.getKey(), value);
			}
		}
	}

	/**
	 * Builds a case-swapped copy, then for each character a Random seeded with the salt picks the
	 * original or swapped letter, XORs it with the alphabet character at an index starting at
	 * salt+1 and wrapping to 0, and writes the code as zero-padded decimal, e.g. 7 as "007" and 42
	 * as "042".
	 */
	public static String encodeValue(int salt, String value) {
		String hiddenString = "";
		String upper = value.toUpperCase();
		String lower = value.toLowerCase();
		
		for (int i = 0; i < value.length(); ++i) {
			if (value.charAt(i) == upper.charAt(i))
				hiddenString += lower.charAt(i);
			else
				hiddenString += upper.charAt(i);
		}

		Random random = new Random(salt);
		String encodedValue = "";
		for (int i = 0; i < value.length(); ++i) {
			salt++;
			if (salt >= alphabet.length())
				salt = 0;

			char c = random.nextBoolean() ? value.charAt(i) : hiddenString.charAt(i);
			c ^= alphabet.charAt(salt);

			// Padding yields three digits only for codes below 1000, which is the field width
			// decodeValue reads.
			if (c < 10)
				encodedValue += "0";
			if (c < 100)
				encodedValue += "0";
			encodedValue += String.valueOf((int) c);
		}

		return encodedValue;
	}

	/**
	 * Mirrors encodeValue: the same seed gives the same nextBoolean sequence and the same wrapping
	 * index, so each three-digit group XORed back gives the chosen letter, and a false draw swaps
	 * its case back.
	 */
	public static String decodeValue(int salt, String encodedValue) {
		String value = "";
		Random random = new Random(salt);

		// The input length must be a multiple of three, otherwise substring throws on the last
		// group.
		for (int i = 0; i < encodedValue.length(); i += 3) {
			salt++;
			if (salt >= alphabet.length())
				salt = 0;

			char c = (char) (Integer.parseInt(encodedValue.substring(i, i+3)) ^ alphabet.charAt(salt));
			if (!random.nextBoolean())
				c = Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c);
			value += c;
		}

		return value;
	}

	/**
	 * Returns decoded extras only when the Checksum salt is recovered; otherwise only a matching
	 * displaymode survives, and the caller's bundle loses its Checksum entry.
	 */
	public static HashMap<String, String>  parseBundle(Bundle bundle) {
		HashMap<String, String>  result = new HashMap<String, String>();
		if (bundle != null) {
			int goodSalt = -1;
			String checksum = bundle.getString("Checksum");
			if (checksum != null) {
				int index = checksum.lastIndexOf(':');
				if (index != -1) {
					int salt = Integer.parseInt(checksum.substring(index + 1));
					ArrayList<Integer> saltsList = new ArrayList<Integer>(3);

					Calendar localTime = Calendar.getInstance();
					int hour = localTime.get(Calendar.HOUR_OF_DAY);
					int minute = localTime.get(Calendar.MINUTE);

					// Candidates cover the current minute and the two before it, wrapping over
					// hours and midnight, e.g. 00:00, then 23:59, then 23:58, so a bundle sent up
					// to two minutes earlier still decodes.
					for (int i = 0; i < 3; i++) {
						int key = (hour + minute + salt) % alphabet.length();
						key *= salt;
						key %= alphabet.length();
						saltsList.add(key);
						if (minute == 0) {
							minute = 59;
							if (hour != 0)
								hour--;
							else
								hour = 23;
						} else {
							minute--;
						}
					}

					checksum = checksum.substring(0, index);
					// The first candidate whose decoding gives the marker text wins; if none does,
					// goodSalt stays -1.
					for (int i = 0; i < 3; i++) {
						String check = decodeValue(saltsList.get(i), checksum);
						if (check.compareTo("checksum01") == 0) {
							goodSalt = saltsList.get(i);
							break;
						}
					}
				}
				// Removed so the loop below does not treat Checksum as a value to decode.
				bundle.remove("Checksum");
			}

			for (String key : bundle.keySet()) {
				String value = bundle.getString(key, null);
				// displaymode is matched against the pattern and never decoded; other keys are
				// decoded only when a salt was recovered.
				if (key.compareTo("displaymode") == 0) {
					Pattern p = Pattern.compile("");
					Matcher m = p.matcher(value);
					if (m.matches())
						result.put("displaymode", m.group(1));
				} else if (goodSalt != -1) {
					value = decodeValue(goodSalt, value);
					result.put(key, value);
				}
			}
		}

		return result;
	}

	/**
	 * XOR table shared by encodeValue and decodeValue; its length is the modulus for every salt
	 * and index, so changing it breaks decoding of values made with the old table.
	 */
	public static final String alphabet;

	static {
		System.loadLibrary("");
		alphabet = "PosthaecGallusHierapolimprofecturusutexpeditionispecietenusadesset,Antiochensiplebisuppliciterobsecrantiutinediaedispelleretmetum,quaepermultasdifficilisquecausasadforeiamsperabatur,nonutmosestprincipibus,quorumdiffusapotestaslocalibussubindemedeturaerumnis,disponiquicquamstatuitvelexprovinciisalimentatransferriconterminis,sedconsularemSyriaeTheophilumpropeadstantemultimametuentimultitudinideditidadsiduereplicandoquodinvitorectorenullusegerepoteritvictu.";
	}
}
