/*
 * Stand-in for the vendor playback engine's DRM configuration contract (the VOPlayer SDK's shortened
 * package "drmconfig"), which no registry serves: the licence server, asset path and allowed hosts a
 * DRM is given, and the security levels it reports. Only the members the engine's DRM code implements.
 */
package drmconfig;

public interface DrmConfig {
    void setServerUrl(String url);

    void setAssetPath(String path);

    void setAllowedHosts(String[] hosts);

    void loadFromPath(String path) throws Exception;

    int getSecurityLevel();

    String getSecurityLevelName();

    int getMaxSecurityLevel();

    String getMaxSecurityLevelName();
}
