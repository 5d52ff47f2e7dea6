/*
 * Stand-in for the vendor playback engine's PlayReady engine contract (the VOPlayer SDK's shortened
 * package "engine"), which no registry serves. Only the members the engine's DRM code implements.
 */
package engine;

public interface PlayReadyEngine {
    int getSecurityLevel();

    String getCustomData();
}
