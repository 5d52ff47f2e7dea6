/*
 * Declares how a DRM component is given its server URL, allowed hosts, asset path and a file path
 * to load.
 */
package com.telvanex.drm;

import com.telvanex.drm.impl.DrmExceptions.DrmException;

public interface DrmCallback {
	   void setServerUrl(String serverUrl);
	   void setAllowedHosts(String[] allowedHosts);
	   void setAssetPath(String drmAssetPath);
	   void loadFromPath(String filePath) throws DrmException;
}
