/*
 * Turns a SubtitleTrack into either Android text spans or HTML/CSS markup. applySpans handles
 * type-2 tracks: it pairs each visible character with one cue record and sets per-character colour
 * and font spans on a TextView. buildCueMarkup picks a builder by track type and returns a
 * CueMarkup with html, inline css and a class name. WebVTT-style cues take their position from the
 * style margins, while image TTML cues carry a base64 PNG placed by tts:origin and tts:extent.
 */
package com.telvanex.voplayer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleRenderer {
        
    /**
     * Groups 1 and 3 hold the two full coordinates with their unit (such as 10% and 80%); groups 2
     * and 4 hold only the units.
     */
    public static final Pattern ORIGIN_PATTERN = Pattern.compile(
            "tts:origin=\"" + "([0.-9.]+(%|px)) ([0.-9.]+(%|px))" + "\"", Pattern.DOTALL);

    /**
     * Same shape as ORIGIN_PATTERN; group 1 is read as the width and group 3 as the height.
     */
    public static final Pattern EXTENT_PATTERN = Pattern.compile(
            "tts:extent=\"" + "([0.-9.]+(%|px)) ([0.-9.]+(%|px))" + "\"", Pattern.DOTALL);
   
    /**
     * Only type-2 tracks with text get spans; any other track clears the TextView. Cue records are
     * consumed in order with their own index, because skipped characters take no cue.
     */
    public static void applySpans(SubtitleTrack track, TextView tv)
    {
        String text = track.getPlainText();
        int txtIdx = 0;
        if (text != null && 2 == track.getType()) {
            DrmKeyPair[] s = track.getCues();
            final SpannableString fgt = new SpannableString(text);

            for (int i=0; i<text.length(); i++) {
                // whitespace control characters have no cue of their own
                if (Character.isWhitespace(text.charAt(i)) && Character.getType(text.charAt(i)) == Character.CONTROL) {
                    continue;
                }
                // Stops at the first character without a cue, so the rest of the text is shown
                // unstyled. A null cue array styles nothing.
                if (s == null || txtIdx >= s.length) {
                    break;
                }

                /* foreground color */
                ByteIntRecord fgc = s[txtIdx].styledCharacter;
                prepareForeground(fgt, fgc, i);

                /* style */
                prepareStyle(fgt, s[txtIdx].styledCharacter.style, i);

                /* background color */
                CharByteIntRecord bgc = s[txtIdx].charRecord;
                prepareBackground(fgt, bgc, i);

                txtIdx++;
            }

            // The monospace face, 1.3 horizontal text scale and cleared shadow are applied
            // together with each new text.
            tv.setTypeface(Typeface.MONOSPACE);
            tv.setTextScaleX(1.3f);
            tv.setShadowLayer(0,0,0,0);
            tv.setText(fgt);
        }
        else {
            tv.setText(null);
        }
    }
   
    /**
     * Italic (bit 2) adds Typeface.ITALIC and bold (bit 4) adds 1, i.e. Typeface.BOLD, so both
     * together give 3, BOLD_ITALIC. Strikethrough (8) and underline (1) get their own spans on the
     * same single character.
     */
    private static void prepareStyle(final SpannableString fg, byte style, int i) {
        int fontStyle = 0;
        fontStyle += ( ((style & 2) == 2) ? Typeface.ITALIC : 0 );
        if( ((style & 4) == 4) ) { fontStyle++; }

        fg.setSpan(new StyleSpan(fontStyle), i, i+1, Spanned.SPAN_COMPOSING);
        CharacterStyle ct = (((style & 8) == 8) ? new StrikethroughSpan() : null);
        fg.setSpan(ct, i, i+1, Spanned.SPAN_COMPOSING);
        ct = (((style & 1) == 1) ? new UnderlineSpan() : null);
        fg.setSpan(ct, i, i+1, Spanned.SPAN_COMPOSING);
    }

    /**
     * Alpha comes from the tag: 0 is transparent, 1 is opaque, anything else is 128. Only the low
     * 24 bits of value are used, e.g. 0x12FF8000 gives red 255, green 128, blue 0.
     */
    private static void prepareForeground(final SpannableString fgt, ByteIntRecord fgc, int i) {

        int alpha;
        switch(fgc.tag) {
        case 0: alpha = 0; break;
        case 1: alpha = 255; break;
        default: alpha = 128; break;
        }
        final int c = fgc.value;
        fgt.setSpan(new ForegroundColorSpan(Color.argb(alpha, (c & 0x00FF0000) >> 16, (c & 0x0000FF00) >> 8, c & 0x000000FF)), i, i+1, Spanned.SPAN_COMPOSING);
    }

    /**
     * The background stays fully transparent unless bit 0 of tag is set. Then alpha is 255 minus
     * marker, with marker capped at 255: marker 55 gives 200 and marker 300 gives 0.
     */
    private static void prepareBackground(final SpannableString fgt, CharByteIntRecord bgc, int i) {
        int alpha = 0;
        final int c = bgc.value;
        if ((bgc.tag & 1) == 1) {
            alpha = 255 - ((255 < bgc.marker) ? 255 : bgc.marker);
        }
        BackgroundColorSpan cs = new BackgroundColorSpan(Color.argb(alpha, (c & 0x00FF0000) >> 16, (c & 0x0000FF00) >> 8, c & 0x000000FF));
        fgt.setSpan(cs, i, i+1, Spanned.SPAN_COMPOSING);

    }

    public static SubtitleRenderer.CueMarkup buildCueMarkup(SubtitleTrack pSubTrack) {

        // Types 7 and 3 build div markup from the style margins. Type 6 without an smpte:image
        // passes its text through as html. Image TTML (type 6 falling through, or type 4) uses the
        // image builder. Every other type gets a bottom-centred paragraph.
        switch (pSubTrack.getType()) {
            case 7:
                return buildCueMarkupVOSubtitle(pSubTrack);
            case 3:
                return buildCueMarkupWebVtt(pSubTrack);
            case 6:
                if (!pSubTrack.getText().contains("<smpte:image")) {
                    CueMarkup ttmlMarkup = new CueMarkup();
                    ttmlMarkup.html = pSubTrack.getText();
                    ttmlMarkup.css = "";
                    ttmlMarkup.cssClass = "text-sub text-ttml text-sub-fileid-0";
                    return ttmlMarkup;
                }
                // TTML carrying an image is rendered like an image cue
            case 4:
                return buildCuemarkupTTML(pSubTrack);
            default:
                // default markup for unsupported type
                CueMarkup out = new CueMarkup();
                out.html = pSubTrack.getParagraphHtml();
                out.css = "text-align:center;top:auto;bottom:0px;width:100%;";
                // The class suffix is the track's getCount value, whereas the other builders use
                // file id 0.
                out.cssClass = "text-sub text-srt text-sub-fileid-" + pSubTrack.getCount();
                return out;
        }
    }

    private static CueMarkup buildCueMarkupVOSubtitle(final SubtitleTrack cue)
    {
        CueMarkup out = new CueMarkup();
        out.html = "<div class ='text-sub text-webvtt text-sub-fileid-" + 0 + "'>" +
                   cue.getParagraphHtml() +
                   "</div>";

        SubtitleStyle style = cue.getStyle();
        // Only the style's left margin is used, as a percentage.
        String cssLine = "text-align: left; justify-content: flex-start; margin-left: " +
                                         + style.marginLeft;
        cssLine += "%;";
        out.css = cssLine;
        out.cssClass = "";
        return out;
    }

    private static CueMarkup buildCueMarkupWebVtt(final SubtitleTrack cue)
    {
        CueMarkup out = new CueMarkup();
        out.html = "<div class ='text-sub text-webvtt text-sub-fileid-" + 0 + "'>" +
                   cue.getParagraphHtml() +
                   "</div>";

        SubtitleStyle style = cue.getStyle();
        String cssLine = "";
        final int css_MarginLeft = style.marginLeft;
        final int css_MarginRight = style.marginRight;

        // left position is only set for a width below 100%
        int left = css_MarginLeft;
        // marginRight acts as the cue width in percent, and the left edge is pulled back by half
        // of it. Example: marginLeft 50 and marginRight 80 give left 10% and width 80%.
        if (css_MarginRight < 100) {
            left = css_MarginLeft - css_MarginRight / 2;
            cssLine += "left: " + left + "%; ";
        }

        //append width
        if (css_MarginRight != 100 && (left + css_MarginRight) > 100) {
            cssLine += "width: " + (100 - left) + "%; ";
        } else {
            cssLine += "width: " + css_MarginRight + "%; ";
        }


        final int align = style.align;
        // Align 0 and 3 left-align, and 2 and 4 right-align. Any other value centres the block
        // with auto margins.
        switch (align) {
            case 0:
            case 3:
                cssLine += "text-align: left; justify-content: flex-start; ";
                if (css_MarginLeft != 50) {
                    cssLine += "margin-left: " + css_MarginLeft + "%;";
                }
                break;
            default:
                cssLine += "text-align: center; ";
                cssLine += "display: table; margin: 0 auto; ";
                break;
            case 2:
            case 4:
                cssLine += "text-align: right; justify-content: flex-end; ";
                // This second width declaration comes later in the same css string, so in CSS it
                // overrides the earlier one.
                if (css_MarginLeft != 0 && css_MarginLeft != 50) {
                    cssLine += "width: " + css_MarginLeft + "%; ";
                }
                break;
        }

        out.css = cssLine;
        out.cssClass = "";
        return out;
    }
    
    private static CueMarkup buildCuemarkupTTML(final SubtitleTrack cue)
    {
        String cssLine = "";
        
        CueMarkup out = new CueMarkup();
        out.html = "";
        out.css = "";
        out.cssClass = "";


        // The payload is the text between the first '>' after "ase64" and the next '<'. Without
        // either marker the returned markup stays empty.
        final int base64Index = cue.getText().indexOf("ase64");
        if( base64Index != -1 ) {
            String img = cue.getText().substring(base64Index);
            final int start = img.indexOf(">");
            if( start != -1) {
                img = img.substring(start + 1);
                img = img.split("<")[0];
                
                // concat the whole sub contained in the main div
                out.html = "<div><span style=\"vertical-align:bottom; display:inline-block; height: 100%;\"></span>" +
                           "<img class=\"text-png\" src=\"data:image/png;base64," + img + "\"></div>";
                

                String width, height, top, left;
                width = height = top = left = "-1";
                
                final Matcher e = EXTENT_PATTERN.matcher(cue.getText());
                if( e.find()) {
                    width = e.group(1);
                    height = e.group(3);                                
                }
                
                final Matcher o = ORIGIN_PATTERN.matcher(cue.getText());
                if( o.find()) {
                    left = o.group(1);
                    top = o.group(3);                                
                }
                
                // Bottom anchoring is used only when neither attribute matched. If only one
                // matched, the other pair keeps -1 in the css, e.g. extent alone gives "top: -1;
                // left: -1; width: 80%; height: 20%".
                cssLine =  ( top == "-1" && left == "-1" && width == "-1" && height == "-1") ?
                        "top: auto; bottom: 0px" :
                        ("top: " + top + "; left: " + left + "; width: " + width + "; height: " + height) ;
                
                out.css = cssLine;                        
                out.cssClass = "img-smpte";  
            }
        }
        return out;
    }

    /**
     * Returned by buildCueMarkup; an empty css or cssClass means nothing extra is applied.
     */
    public static final class CueMarkup {
        public String html;
        public String css;
        public String cssClass = "";
    }
}
