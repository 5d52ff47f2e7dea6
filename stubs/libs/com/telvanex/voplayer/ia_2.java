/*
 * Stand-in for an audio track description of the vendor playback engine (com.telvanex.voplayer,
 * "VOPlayer" SDK, not served), under the shortened name the app calls: name, language, title, index,
 * kind and role. Only the members the app reads.
 */
package com.telvanex.voplayer;

public final class ia_2 {
    public enum a_2 { MAIN, DESCRIPTION, ENHANCED_AUDIO_INTELLIGIBILITY }

    public enum b_2 { MAIN, DESCRIPTION }

    public String a;
    public String b;
    public String c;
    public int d;
    public b_2 e;
    public a_2 f;
}
