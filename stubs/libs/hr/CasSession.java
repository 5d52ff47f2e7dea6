/*
 * Stand-in for the vendor playback engine's conditional-access (CAS) agent (VOPlayer SDK, not
 * served), under the shortened package the app imports; VoPlayerBase takes one and calls nothing on it.
 */
package hr;

public interface CasSession {
}
