/*
 * Holds one subtitle's text, raw data, cues and style, and offers the text reformatted for HTML
 * paragraphs, plain display, or embedding inside a double-quoted string. Only setTextWithCharset
 * writes a field, replacing the text decoded with the given charset.
 */
package com.telvanex.voplayer;

import android.text.Html;

import java.io.UnsupportedEncodingException;

public final class SubtitleTrack {
    private String text = "emptySub";
    private byte[] data;
    private int type = 0;
    private int count = 0;
    private int offset = 0;
    private DrmKeyPair[] cues = null;
    private SubtitleStyle style = null;
    private boolean visible = false;
    private String jsonText = null;

    public final DrmKeyPair[] getCues() {
        return cues;
    }

    public final int getCount() {
        return count;
    }

    public final int getOffset() {
        return offset;
    }

    public final byte[] getData() {
        return data;
    }

    public final SubtitleStyle getStyle() {
        // A style is returned only for types 3, 5 and 7; every other type gets null even if a
        // style is stored.
        if ((type != 3) && (type != 5) && (type != 7)) {
            return null;
        }
        return style;
    }

    public final String getText() {
        return text;
    }

    public final String getParagraphHtml() {
        // "\r\n" is replaced first so a Windows line break becomes one <br> rather than two once
        // the lone "\r" and "\n" passes run.
        String html = "<p>" + text.replaceAll("\r\n", "<br>");
        html = html.replaceAll("\n", "<br>");
        html = html.replaceAll("\r", "<br>");
        return androidx.media3.datasource.cache.a_2.l(html, "</p>");
    }

    public final String getPlainText() {
        // Spaces become &nbsp; so fromHtml keeps runs of spaces instead of collapsing them.
        return Html.fromHtml(text.replace(" ", "&nbsp;").replace("\n", "<br />")).toString();
    }

    /**
     * Returns null when there is no JSON text. Otherwise every line break is removed and each
     * double quote gets a backslash; e.g. say "hi" plus a newline becomes say \"hi\".
     */
    public final String getEscapedText() {
        String escaped = jsonText;
        if (escaped == null) {
            return escaped;
        }
        escaped = escaped.replaceAll("\r\n", "");
        escaped = escaped.replaceAll("\r", "");
        escaped = escaped.replaceAll("\n", "");
        escaped = escaped.replace("\"", "\\\"");
        return escaped;
    }

    public final int getType() {
        return type;
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException and leaves the current text
     * unchanged.
     */
    public final void setTextWithCharset(String charset, byte[] data) throws UnsupportedEncodingException {
        text = new String(data, charset);
    }
}
