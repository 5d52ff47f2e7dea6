/*
 * Runs one PlayReady MediaDrm session: it opens the session under the shared lock and sets the
 * descrambler and maturity properties. It reads key status to decide playability and unwraps
 * base64 licenses before decrypting them. License requests go through the owner's custom data and
 * parser, and stored keys are restored with cleanup on failure. Results reach the listener through
 * numeric notifications and onError.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.util.Base64;

import com.telvanex.voplayer.ProtectionInfo;

import crypto.CryptoUtils;
import engine.SessionSettings;
import http.HttpClient;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class PlayReadySession extends SessionBase {

	@Override
	public final boolean isKeyAllowed() {
		boolean allowed;
		byte[] session = sessionId;
		/* Query the key status of the session. */
		HashMap<String,String> infos = new HashMap<String,String>();
		// With no drm or no session id the map stays empty, which makes the result false.
		if ((null != drm) && (null != session)) infos = drm.queryKeyStatus(session);
		/* Is play allowed ?   */
		allowed = !infos.isEmpty() && !infos.get("PlayAllowed").equals("False");
		return allowed;
	}

	@Override
	public final boolean isSessionLocked() {
		boolean sessionLocked;
		byte[] session = sessionId;
		/* Query the key status of the session. */
		HashMap<String,String> infos = new HashMap<String,String>();
		if ((null != drm) && (null != session)) infos = drm.queryKeyStatus(session);
		/* Is session locked ?   */
		sessionLocked = "True".equals(infos.get("sessionLocked"));
		return sessionLocked;
	}

	@Override
	public final void openSessionIfNeeded() throws Exception {

		final ReentrantLock lock = this.lock;
		/* Not yet opened ?   */
		if (null == sessionId) {
			// Allow two descramblers per session, failures are ignored.
			try{
				if (null != drm) {
					byte numberOfDescramblers = 2;
					byte[] CDSetMaxDescramblerPerSessionPerId = {numberOfDescramblers};
					drm.setPropertyByteArray("maxDescramblersPerSession", CDSetMaxDescramblerPerSessionPerId);
				}
			} catch (Exception e){}
			try {
				lock.lock();
				sessionId = drm.openSession();

				if (null != drm) {
					/* Maturity level, limited to 4 bits. */
					byte maturityLvl = (byte) Math.min(Math.max(0, 0), 15);
					byte[] makMaturityLvl = { maturityLvl };
					drm.setPropertyByteArray("setMaturity", makMaturityLvl );
				}
			}
			finally {
				lock.unlock();
			}
		}
	}

	/* Constructors. */

	public PlayReadySession(MediaDrmBase mctr, JSONObject config, UUID uuid, MediaDrm drm,
			SessionSettings.Persistence persistent, int flags, ProtectionInfo info, SessionListener listener,
			long timeout, SessionSettings.Config sessionOptions) {
		super(mctr, config, uuid, drm, persistent, flags, info, listener, timeout, sessionOptions);
	}

	@Override
	public final byte[] parseLicense(byte[] licence) {

		int idx0, idx = -1;
		boolean foundDrm = true;
		/* True when the license is wrapped in a <ro> element. */
		boolean wrapped;

		String licenseStr = new String(licence);
		// The vodrm-prefixed element takes priority, and the last occurrence of each tag is used;
		// with neither tag the bytes are returned unchanged.
		if ((-1 != licenseStr.lastIndexOf("<vodrm:ro")) &&
				(-1 != licenseStr.lastIndexOf("</vodrm:ro>"))) {
			idx = licenseStr.lastIndexOf("</vodrm:ro>");
			idx0 = licenseStr.lastIndexOf("<vodrm:ro");
			wrapped = false;
		}
		else
		if ((-1 != licenseStr.lastIndexOf("<ro")) &&
				(-1 != licenseStr.lastIndexOf("</ro>"))) {
			idx = licenseStr.lastIndexOf("</ro>");
			idx0 = licenseStr.lastIndexOf("<ro");
			wrapped = true;
		}
		else {
			wrapped = false;
			idx0 = -1;
			foundDrm = false;
		}

		if (foundDrm) {
			/* Seek the closing > of the opening tag and decode base64.   */
			while (idx0 < idx) {
				char c = licenseStr.charAt(idx0);
				idx0++;
				if (c == '>') break;
			}
			String licbase64 = licenseStr.substring(idx0, idx);
			byte[] licCrypted = Base64.decode(licbase64, Base64.DEFAULT);

			// Only the plain <ro> form has its decoded text cut to start at the first "<VoDrm" and
			// re-encoded as UTF-8 before decryption.
			if (wrapped) {
				/* Keep the part starting at the VoDrm element.   */
				String licenseStrCrypt = new String(licCrypted);
				int voStrmCryptIdx = licenseStrCrypt.indexOf("<VoDrm");
				licenseStrCrypt = licenseStrCrypt.substring(voStrmCryptIdx);
				licCrypted = licenseStrCrypt.getBytes(StandardCharsets.UTF_8);
			}
			licence = CryptoUtils.decrypt(PlayReadyDrm2.PLAYREADY_UUID, licCrypted);
			return licence;
		}
		return licence;
	}

	@Override
	public final void requestLicense(int requestType) {
		MediaDrmBase mctr = owner;

		SessionBase cook = this;
		// Closed sessions ignore license requests.
		if (!cook.closed) {
			try {
				/* Change the request type. */
				cook.requestType = requestType;
				// The owner's custom data, when present, is sent as the optional "customData"
				// parameter; otherwise null is passed.
				HashMap<String,String> content_type = null;
				if(null != mctr.getCustomData()){
					content_type = new HashMap<String,String>();
					content_type.put("customData", mctr.getCustomData());
				}
				MediaDrm.KeyRequest keyRequest =
						cook.drm.getKeyRequest(this.sessionId,this.keySetId, mimeType, requestType, content_type);

				// A request is sent only when it has non-empty data and its request type isn't 3.
				boolean isValidRequestData = (keyRequest != null) && (keyRequest.getData() != null) &&
						(keyRequest.getData().length > 0) && (3 != keyRequest.getRequestType());
				if(isValidRequestData) {
					notifyListener(2, null);
					LicenseParser parser = cook.parser;
					HttpClient.HttpResponse resp = parser.parseResponse(keyRequest);
					// A null parser response passes null data to onLicenseResponse.
					onLicenseResponse(resp != null ? resp.filedata : null, keyRequest);
				}
				else{
					// When there is nothing to send, the state is derived from the current key
					// status, 2 if play is allowed and 1 if not, before notifying 0.
					cook.keyStatus = 4;
					if (isKeyAllowed()) {
						cook.state = 2;
					}
					else {
						cook.state = 1;
					}
					notifyListener(0, null);
				}
				if(null != content_type){
					content_type.clear();
				}

			}
			catch (Exception e) {
				// Any exception is reported through onError instead of being thrown.
				onError(e);
			}
		}
	}

	@Override
	public final boolean restoreKeys() {
		MediaDrmBase mctr  = owner;
		SessionBase cook = this;
		byte[] keySetId = cook.keySetId;
		// Cleared before restoring, so waiters on the restoring flag stop.
		cook.restoring = false;

		try {
			/* Restore the keys.    */
			cook.drm.restoreKeys(this.sessionId, keySetId);

			if (!isKeyAllowed()) {
				Mode mode = cook.mode;
				// Only playback and query modes fail on disallowed keys; other modes return true.
				if ((mode == Mode.MODE_PLAYBACK) || (mode == Mode.MODE_QUERY)) {
					cook.state = 1;
					/* Mark this session as invalid.   */
					if (null != keySetId) {
						// Storing null under the base64 keySetId marks the saved session invalid.
						mctr.storeSession(HttpClient.toBase64(keySetId), null);
					}
					cook.pendingRequest = null;
					return (false);
				}
			}
			return (true);
		}
		catch(Exception e){
			// A restore failure applies the same cleanup in every mode and sets state 1.
			if (null != keySetId) {
				mctr.storeSession(HttpClient.toBase64(keySetId), null);
			}
			cook.pendingRequest = null;
			cook.state = 1;
			return (false);
		}
	}

}
