/*
 * Builds one Typography once, when the class loads, from a single k0_2 style made from d_2.a,
 * m_2.c and the values ne.d_2 gives for 16, 24 and 0.5.
 */
package app.theme;

import o2.k0_2;

import androidx.compose.material3.Typography;

import s2.d_2;
import s2.m_2;

public final class ThemeStyles {
    public static final Typography defaultStyle;

    static {
        s2.b_2 fontFamily = d_2.a;
        m_2 fontWeight = m_2.c;
        long fontSize = ne.d_2.x(16);
        long lineHeight = ne.d_2.x(24);
        long letterSpacing = ne.d_2.w(0.5);
        k0_2 textStyle = new k0_2(0L, fontSize, fontWeight, fontFamily, letterSpacing, 0, 0, lineHeight, 16645977);
        defaultStyle = new Typography(textStyle, 32255);
    }
}
