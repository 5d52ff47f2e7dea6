/*
 * Stores DrmConfig settings in plain public fields. The server URL and asset path setters hold the
 * instance lock, allowed hosts are ignored, and loadFromPath ignores its argument and sets a fixed
 * asset base URL. Every security level query reports level 1.
 */
package com.telvanex.drm.impl;

import android.content.Context;

import drmconfig.DrmConfig;

public final class ProvisioningConfig implements DrmConfig {
	public String assetBaseUrl;
	public Context context;
	public String serverUrl;
	public String assetPath;

	@Override
	public final synchronized void setServerUrl(String url) {
		this.serverUrl = url;
	}

	@Override
	public final synchronized void setAssetPath(String path) {
		this.assetPath = path;
	}

	@Override
	public final void setAllowedHosts(String[] hosts) {
	}

	@Override
	public final void loadFromPath(String path) {
		// Sets the same value whatever path is given.
		this.assetBaseUrl = "file:///android_asset/pr/";
	}

	@Override
	public final int getMaxSecurityLevel() {
		return 1;
	}

	@Override
	public final int getSecurityLevel() {
		return 1;
	}

	@Override
	public final String getSecurityLevelName() {
		return DrmBase.securityLevelName(1);
	}

	@Override
	public final String getMaxSecurityLevelName() {
		return DrmBase.securityLevelName(1);
	}
}
