/*
 * Static facade that routes DRM calls from Java into a native library. Each public method makes
 * one call to a private native method, sometimes reordering arguments, passing fixed nulls or
 * dropping the result. Results come back either as DrmStatus values or as Map.Entry pairs whose
 * key is the status and whose value carries the native payload. The class holds no fields, so all
 * state lives on the native side. Every call needs the native library loaded; otherwise the JVM
 * throws UnsatisfiedLinkError at the call, which DeviceStateReceiver catches and ignores.
 */
package com.telvanex.drm.impl;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.internal.cast.p0_2;
import com.telvanex.drm.DrmSessionOption;
import com.telvanex.exceptions.DrmStatus;
import com.telvanex.voplayer.PlayerController;

import java.util.Map;

/**
 * All members are static, so callers use the class name directly.
 */
public final class JniDrmManager {

	/**
	 * The native side returns nothing, so the caller has no status to check.
	 */
	public static final void dispatchEvent(int code) {
		OUExRUI1RDY5QzhCNEJDRTk4MkFBNUI1RjBGQTg5Mzk(code);
	}

	/**
	 * Returns the native pair unchanged: the key is the status and the value is the string the
	 * native code pairs with it.
	 */
	public static final Map.Entry<DrmStatus, String> resolveEntry(
			PlayerController.DrmQuery query) {
		return QzNGOEFBNzNGNUMwNDc3RUI4RjQ3Njk5OTE1Q0U0RkU(query);
	}

	/**
	 * Takes no input; the pair comes straight from native code, with no caching on the Java side.
	 */
	public static final Map.Entry<DrmStatus, String> getLastErrorEntry() {
		return RDAzM0M1NkJFNkY4NDYxOEJDRDZCMzEzQkEzMDE5MDg();
	}

	/**
	 * Each call crosses into native code again; nothing is cached here.
	 */
	public static final String getVersion() {
		return OTcyOTIwNEM3RkU1NDZGMkE4MkNBNDU3RDg2QTFCRjY();
	}

	public static final void setLoggingEnabled(boolean enabled) {
		// Effectively unreachable: the current time is never exactly 8888 ms.
		if (8888L == System.currentTimeMillis()) {
			// Because the guard is false in practice, nothing in this block runs. If it ever did,
			// the catch at its end would discard any Exception thrown inside.
			try {
				new DrmHttpClient();
				CspResult result = CspResult.CSP_DRM_SUCCESS;
				DrmBase.DrmType drmType = DrmBase.DrmType.DRM_TYPE_WIDEVINE;
				DrmSessionOption option = DrmSessionOption.m329t7p6390828478446;
				new LicenseWindow(drmType, option, false, null, null, false, 0L, false, 0L, 0L);
				DrmSession wvDrm = new WidevineDrm(null, null);
				p0_2[] castItems;
				// The instance lock is held while the log level is set, update is called and
				// castInfo is read.
				synchronized (wvDrm) {
					wvDrm.logLevel = DrmSession.LogLevel.INFO;
					try {
						wvDrm.update();
					} catch (Exception e) {
						// Rethrown unchanged, so it reaches the outer catch and is discarded
						// there.
						throw e;
					}
					p0_2 castInfo = wvDrm.castInfo;
					if (castInfo != null) {
						castItems = new p0_2[] { castInfo };
					} else {
						// When castInfo is null, castItems stays null, and the toString call below
						// would throw into the outer catch.
						castItems = null;
					}
				}
				PermissionChecker.checkPermission(null, null, 0, 0, null);
				castItems.toString();
				result.toString();
				drmType.getClass();
				option.toString();
				DeviceInfo2.m2yugdva7tpoe4A5();
				DeviceInfo2.m2yugdva7tpoe4A6();
				DeviceInfo2.m2yugdva7tpoe4A3();
				DeviceInfo2.m2yugdva7tpoe4A7();
				DeviceInfo2.m2yugdva7tpoe4A4();
			} catch (Exception e) {
			}
		}
		// Runs on every call regardless of the guard above. The native boolean result is
		// discarded, so callers cannot tell whether the change took effect.
		NTYzM0RCNEY3MEIzNDQ1ODhFQUJGREZEQ0QzNTU5NkU(enabled);
	}

	public static final void setNetworkAvailable(boolean available) {
		// The native DrmStatus is dropped. DeviceStateReceiver calls this on each connectivity
		// broadcast with the connected-or-connecting state.
		RjkwNzk3RDE1MzgxNEUyNDhDQjc2MUZCNjdDMzBCMDY(available);
	}

	public static final DrmStatus lookupStatus(String path) {
		// PlayReadyDrm passes its DxDrm directory path here after copying provisioning data, and
		// treats anything other than SUCCESS as a failure.
		return Mzk5MjI1MTYzMzU3NEEyRDhFMTI1QzFFNDVBNzEwRjY(path);
	}

	public static final DrmStatus createSession(DrmBase.DrmType drmType, String value) {
		// Only the type and the given string reach native code; the other four string slots are
		// passed as null.
		return QkM2ODBENzc1REUwNDY2MDk0QTY3NzBEMDk0MjE1QzE(drmType, null, value, null, null, null);
	}

	public static final void notifyIntentEvent(String action, String extras) {
		// The native int result is dropped. DeviceStateReceiver sends broadcast actions with
		// extras as a ";key=value" string, and power changes as "dx.action.POWER_CHANGE" with an
		// empty string.
		MUQ5MkVDMzEzNjNCNEExRjk1MjFCMkY3NkQ5NTVBNzk(action, extras);
	}

	public static final DrmStatus getDrmStatus(DrmBase.DrmType drmType) {
		// Returns the native status for the given type without checking it.
		return RjNBNTMwMTJCODRCNDQyOEEyQjQ4NTY4RTc1N0JENDc(drmType);
	}

	public static final int queryPermission(Context context, String permission, boolean flag) {
		// The arguments reach native code in a different order: the flag first, then the context,
		// then the permission.
		return ODFENjM2OEFGNEY2NDQ4NDk4OTczMjNBMEJGMzA0RkY(flag, context, permission);
	}

	public static final DrmStatus createDefaultSession() {
		// Takes no arguments; the native status is returned directly.
		return QTQ5NTAxMUEwMDJCNDVBMkE4QTMxMDlENEE5NjJFREU();
	}

	/**
	 * Each native method below is resolved when it is first called; before the library is loaded,
	 * that call throws UnsatisfiedLinkError.
	 */
	private static final native Map.Entry<DrmStatus, Integer> M0MwOEU4MTk2MjgzNDEwODlCRTEzMDM2RUVGQTQ0MTk(
			DrmBase.DrmType drmType, String text);

	private static final native Map.Entry<DrmStatus, Integer> MDBGNjg5OTI1RTk5NEI1ODlGQ0FCNUVFMzY0MEY1MzI(
			DrmBase.DrmType drmType, String text);

	private static final native DrmStatus MEQwQUVBQkYyRDI1NDAwMDgwNTNENDYwMEM5Nzk3Rjk(
			DrmBase.DrmType drmType, String text);

	private static final native DrmStatus MTgyMzg3RTJFRkYyNEE5Q0EwRDFEMEZBOUM5NTY2Mjg(int code);

	private static final native Map.Entry<DrmStatus, String> MUE1MUNBNEUxQkQ2NEVBREE1NkY1MkJBMTEyOTZCQjI(
			int code);

	private static final native DrmStatus MUNEODMzNDg2RjUxNEM1RkJFMTIzNkM1NEM0RTUzMzA(byte[] data,
			int code, String text, LogSink logSink);

	private static final native Map.Entry<DrmStatus, String> MUQ4NzEyQTlDOTc2NDg5Q0FFQUI5ODIzOTIyNzRFOUQ(
			int code);

	/**
	 * Returns an int rather than a status; notifyIntentEvent ignores it.
	 */
	private static final native int MUQ5MkVDMzEzNjNCNEExRjk1MjFCMkY3NkQ5NTVBNzk(String text1,
			String text2);

	private static final native DrmStatus MUQzRjg4QkI3OEQxNDMxNzk2N0I3RUQzQTc1RUZGMDU(String text1,
			String text2, LogSink logSink);

	private static final native Map.Entry<DrmStatus, Integer> MjdCMTEyMUEyNEU1NDkxMzlDRERGMTQ2MkFDQjMyQkI(
			int code);

	private static final native void Mzc3MDU1RkFBRkQ3NDMzQzlGMzIxQkQ3MUMyQUNBMzM(int code);

	private static final native DrmStatus MzgxODU4RDgwNjlENDc0MUI2RDBENjI2Rjg0MEQ2ODM(
			DrmBase.DrmType drmType, byte[] data);

	private static final native DrmStatus Mzk3MUJCQTRBQ0NGNDFDREIzNjk2RkQyNjVDODkzOEI(
			DrmBase.DrmType drmType, byte[] data, String text1, String text2, String text3,
			String text4, String text5, LogSink logSink);

	private static final native DrmStatus Mzk5MjI1MTYzMzU3NEEyRDhFMTI1QzFFNDVBNzEwRjY(String text);

	private static final native DrmStatus N0JEOUYxQ0JDNTI4NDE1NjhENDMxNkQzOEYyRTU2NEQ(int code);

	private static final native Map.Entry<DrmStatus, Integer> NTBGOTA4RjQ2QzY4NDY3NEFENTMwQTYxQjgxNzRGNzU(
			DrmBase.DrmType drmType, String text);

	private static final native Map.Entry<DrmStatus, Integer> NTM5MzI4MDI0Q0I5NEUyRUE5RDlBODBCRjE1MUZENEQ(
			DrmBase.DrmType drmType);

	private static final native Map.Entry<DrmStatus, Integer> NTQyQkQ4NTcwQzhDNEZDNUE4MzhGNjBGOEJEMzgxRTk(
			DrmBase.DrmType drmType, byte[] data);

	/**
	 * Its boolean result is discarded by setLoggingEnabled.
	 */
	private static final native boolean NTYzM0RCNEY3MEIzNDQ1ODhFQUJGREZEQ0QzNTU5NkU(boolean enabled);

	private static final native DrmStatus NTc2MDNGRjU2QkJGNDNENkIxNzlGMzg2RDk2NDBGOTI();

	private static final native Map.Entry<DrmStatus, String> NUFBODA3RUQ4QzdGNEJBNjkwMjJFODFFMjI0NDNCNUI(
			int code);

	private static final native DrmStatus NjlBQTBBMEQ2QjBFNDgyNjg3MTY5RjFENTNENUFERTE(
			DrmBase.DrmType drmType, int code);

	private static final native DrmStatus NkU1MTFGRkU2OTdCNDhENTg4RjY0QUY2RDdGMEREMzc(
			DrmBase.DrmType drmType, String text);

	private static final native Map.Entry<DrmStatus, Integer> NzgxRTk3NTE2RUU0NEVDN0FCNTg2MzU4NzA2NTQ0OUE(
			DrmBase.DrmType drmType);

	/**
	 * The parameter order differs from queryPermission, which reorders its arguments before this
	 * call.
	 */
	private static final native int ODFENjM2OEFGNEY2NDQ4NDk4OTczMjNBMEJGMzA0RkY(boolean flag,
			Context context, String text);

	private static final native DrmStatus ODFGQzQ4QUVGODM3NEVCRTkyMjY4QkQ4MTA5MzFEMTQ(
			DrmBase.DrmType drmType);

	private static final native Map.Entry<DrmStatus, Object> ODJBRTk3MDZBRkFGNDRDOEJCRjUyODlBQUFCMERFQzU(
			DrmBase.DrmType drmType, int code1, int code2);

	private static final native Map.Entry<DrmStatus, Integer> ODM2NkFBOTY5MUQwNDY3NThFQTIwMkRCOTRGRDIxRDQ(
			int code, String text);

	private static final native Map.Entry<DrmStatus, Integer> ODVENEQ3N0E3QjU5NDg3OUFBQjUzREUzMjc5QTIwRDQ(
			DrmBase.DrmType drmType, String text1, String text2, String text3, String text4);

	private static final native Map.Entry<DrmStatus, Integer> OEI3ODU3NUZFQjhCNDAyMjk4OUIwRjAxQUI4QkRDNDk(
			DrmBase.DrmType drmType, String text1, String text2);

	private static final native Map.Entry<DrmStatus, Integer> OEU2MjU3RjA1NjFGNDY0M0E3NjFDRjI4MDZBNTZBMUY(
			DrmBase.DrmType drmType, byte[] data);

	private static final native DrmStatus OTEzQTlCQUM1RDQ2NEM0RTg5MjYxMTM2MjUzNzcxODE(int code);

	private static final native String OTcyOTIwNEM3RkU1NDZGMkE4MkNBNDU3RDg2QTFCRjY();

	private static final native void OUExRUI1RDY5QzhCNEJDRTk4MkFBNUI1RjBGQTg5Mzk(int code);

	private static final native Map.Entry<DrmStatus, Integer> OUYwMzZERUQxQTBBNENBQkE2RDJCRDgxRUNBNkEyNjQ(
			DrmBase.DrmType drmType, String text);

	private static final native DrmStatus QTEzNzZCOTAxN0MxNDVCOEI4QjgwRUQ1OEE4MEQzREE(int code);

	private static final native Map.Entry<DrmStatus, DrmBase.DrmType[]> QTMxMjlCN0ZFRjM5NDhCRDhFQzk1NEI2ODIxRDQyRDk();

	private static final native DrmStatus QTQ5NTAxMUEwMDJCNDVBMkE4QTMxMDlENEE5NjJFREU();

	private static final native DrmStatus QTRCMjNDMUQ5Qjg4NEZGNEE5QzIzMEM0RjM4NDEyOUE();

	private static final native DrmStatus QTYxNTZFNkJFMTNFNEJDQ0FFMEVFMTQyODgyODU0MEQ(
			DrmBase.DrmType drmType);

	/**
	 * Has six parameters, but createSession fills only the first and third.
	 */
	private static final native DrmStatus QkM2ODBENzc1REUwNDY2MDk0QTY3NzBEMDk0MjE1QzE(
			DrmBase.DrmType drmType, String text1, String text2, String text3, String text4,
			String text5);

	private static final native DrmStatus QzA3QjE2RTU2Mjk2NEZDNTgzOTRGNkRGNThDQzcxQTY(
			DrmBase.DrmType drmType, byte[] data);

	private static final native Map.Entry<DrmStatus, Integer> QzBDRURDODE1RDEyNEIzNTlGQTRCMDJFMUMwQjk1MDg(
			int code);

	private static final native Map.Entry<DrmStatus, String> QzNGOEFBNzNGNUMwNDc3RUI4RjQ3Njk5OTE1Q0U0RkU(
			PlayerController.DrmQuery query);

	private static final native Map.Entry<DrmStatus, String> RDAzM0M1NkJFNkY4NDYxOEJDRDZCMzEzQkEzMDE5MDg();

	private static final native DrmStatus RDJFREMzMzJCNTRENDRDM0IyMUJDRDJFNDVDMzUxNEE(
			DrmBase.DrmType drmType, String text1, String text2, String text3, String text4,
			String text5, String text6, LogSink logSink);

	private static final native Map.Entry<DrmStatus, Integer> RDZCQUMxNDU3MEU4NDEzRTg2Nzg1OTA0QTNFNENFRjQ(
			DrmBase.DrmType drmType);

	private static final native DrmStatus RDczOEZGNTFGNDZBNDRFNUJFNzI3QUExMkIyOTFDOEM(
			DrmBase.DrmType drmType, String text);

	private static final native DrmStatus REJFNTVBNDg1NUVBNDZENDlFM0U0NzIxMzQyNTA3NTI(int code,
			String text1, String text2, String text3, String text4, String text5, LogSink logSink);

	private static final native DrmStatus RUY2RjZCNjc5MUZDNERBQTlFMEJBNzA4NEM2NEY5ODA(String text1,
			String text2, LogSink logSink);

	private static final native DrmStatus RjNBNTMwMTJCODRCNDQyOEEyQjQ4NTY4RTc1N0JENDc(
			DrmBase.DrmType drmType);

	private static final native DrmStatus RjNDQzk0NjFBRkFFNDBGOTkwMDcyMzc5NjYzRDBCOUQ(
			DrmBase.DrmKey keyType, int code);

	private static final native DrmStatus RjhBNTlFRjg2NUQ5NDc1RjlBQTlBQjI2QzFFQkI4Mzk(
			DrmBase.DrmType drmType, byte[] data);

	private static final native DrmStatus RjkwNzk3RDE1MzgxNEUyNDhDQjc2MUZCNjdDMzBCMDY(boolean enabled);

	private static final native DrmStatus RjlENjA4MTM2MDdDNDc1NDgzOUIzQzQ2OTFDNEYzNzc(
			DrmBase.DrmKey keyType, String text);

}
