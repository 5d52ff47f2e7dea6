/*
 * Renders subtitle cues and ad banners as HTML inside a WebView that sits over the video. The
 * constructor loads one fixed page whose script holds the drawing functions. The methods that
 * change the display then build a javascript: URL that calls one of those functions, escaping each
 * text argument through toJsString so it stays inside a single-quoted literal. The view and page
 * share state by mirroring: uiOnTop and the video size are kept in fields and pushed to matching
 * script globals, while pageLoaded, which starts false, gates only the raised-UI call. Touch,
 * scrolling and overscroll are switched off so the overlay never moves or takes input.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * A display-only WebView layer whose page holds a #banners layer and, declared after it, a
 * #subtitles layer. Both fill the view with absolute positioning, so where they overlap, subtitles
 * paint above banners. Data flows only from Java to the page: no method here reads a value back
 * from the script, so the public fields record what was last sent, not what the page currently
 * shows. The page's style sheets come in a fixed order, built-in rules first and the injectedStyle
 * element after them, which lets custom rules override the defaults.
 */
public final class SubtitleWebView extends WebView {
    /**
     * Last value given to setUiOnTop. It is updated even while the page is not marked loaded, so
     * it reflects the request rather than the screen. The page keeps its own uiOnTop global, which
     * starts false.
     */
    public boolean uiOnTop = false;
    /**
     * Gate for setUiOnTop only: while false, that call stores the flag but sends nothing to the
     * page. The constructor sets it false before loading the page, and no code in this class sets
     * it true. The subtitle, style and resolution methods send their calls whatever its value.
     */
    public boolean pageLoaded = false;
    /**
     * Raw argument of the last injectCustomStyle2 call, stored before a null is replaced, so it
     * can hold null; nothing in this class reads it back.
     */
    public String customStyle = null;
    /**
     * Width last passed to setMaxResolution, kept even when it is zero, although the page then
     * keeps its previous horizontal reference.
     */
    public int videoWidth = 0;
    /**
     * Height last passed to setMaxResolution, kept even when it is zero, although the page then
     * keeps its previous vertical reference.
     */
    public int videoHeight = 0;
    public boolean hasPendingSubtitle = false;
    public String pendingStyle = null;
    public final ArrayList<Integer> pendingIds = new ArrayList<>();

    /**
     * The page's TTML path reads a styling buffer with exactly one ttml_styling element, whose
     * regionId attribute names the region, plus optional layout, styling, styles_body, styles_div
     * and styles_p elements; without that single ttml_styling only regionId 'anonymous' comes
     * back. The buffer is parsed as HTML, so each '<style ' is first renamed '<sqp_style ' to keep
     * a style tag from swallowing the following markup as raw text, and attribute names arrive
     * lower-cased. Styles are keyed style_<xml:id> and regions region_<xml:id>. A style that
     * refers to another is resolved parent first, so the child's own values win.
     */
    public SubtitleWebView(final Context context) {
        // The view must exist before its settings can be changed. The page is loaded once below
        // and this class never reloads it, so its script globals, such as uiOnTop and the 1280x720
        // TTML reference size, persist for the life of the view.
        super(context);

        // Settings are changed before the page is loaded, so the page's script and any resources
        // it or later cue markup request run under them.
        WebSettings settings = this.getSettings();
        // Required: the page does all of its drawing in script, and every Java method that changes
        // the display calls a page function through a javascript: URL, so with script disabled
        // those calls would have no effect.
        settings.setJavaScriptEnabled(true);
        // Lets the page fetch network resources; cue HTML and banner img elements can point at
        // remote URLs that the page loads on its own.
        settings.setBlockNetworkLoads(false);
        // Allows remote images, such as the img that onAdBannerBegin builds from mediaUri. The
        // function sizes the inner box in one of four ways. Width and height both -1 fill the view
        // on black. A scalable banner with a larger expanded size grows to it, keeping the ratio
        // when asked, so 320x50 expanded to 640x100 gives 640 by 640/6.4 = 100, or otherwise the
        // larger of each side. A scalable banner without a larger size fills its band. Any other
        // banner uses the given pixels. A closable banner gets a button that calls onAdBannerEnd.
        settings.setBlockNetworkImage(false);
        // Geolocation is turned off; nothing in the page asks for a position.
        settings.setGeolocationEnabled(false);
        // Allow loading http from https
        this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Installs the WebViewClient that receives this view's page-load callbacks, handing it the
        // view itself.
        this.setWebViewClient(new PageFinishedClient(this));
        // Cleared before the page load starts, so setUiOnTop sends nothing until the flag is
        // raised again.
        pageLoaded = false;
        // Loads the page from a string with a null base URL. In it, newTtmlSubtitle nests each cue
        // as region div (region-<regionId>) > sub div (sub-<id>) > three inner divs. Layout keys
        // from styles_body, styles_div and styles_p (position, size, padding, alignment, opacity,
        // overflow, z-index, writing mode) go onto the shared region, body first and p last so p
        // wins; the rest become the inner divs' inline styles. Span tags are rewritten in place:
        // <span tts:color="red">Hi</span> becomes <span style="color:red; ">Hi</span>, taking a
        // referenced style's values but not its box and layout keys or line-height.
        this.loadDataWithBaseURL(null, 
                "<html>" +
                "    <head>" +
                "        <style>" +
                "               html { margin: 0px; padding: 0px; }" +
                "               body { margin: 0px; padding: 0px; width:100%; height:100%; color: white;}" +
                "               p { -webkit-margin-before: 0px; -webkit-margin-after: 0px;unicode-bidi:inherit;}" +
                "               #subtitles { position:absolute; top:0px; left:0px; width:100%; bottom:0%; transition: margin-bottom 0.5s;}" +
                "               #banners { position:absolute; top:0px; left:0px; width:100%; bottom:0px; }" +
                "               .sqp-subtitle-rendering {overflow: hidden; color: white;font-family: sans-serif;}" +
                "                .banner-close-btn {" +
                "position: absolute;" +
                "float: right;" +
                "margin-right: 3px;" +
                "width: 25px;" +
                "left: calc(100% - 24px);" +
                "height: 25px;" +
                "display: inline-block;" +
                "text-align: center;" +
                "line-height: 18px;" +
                "vertical-align: top;" +
                "-webkit-app-region: no-drag; pointer-events: inherit;" +
                "background-size:contain;" +
                "background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAIAAABMXPacAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsQAAA7EAZUrDhsAAAImSURBVHhe7dtRUsJADIBhxmNxg56dM/DOBXjWaFZwOpV2N5tNaP/vATvMuEv/iALCCQAAAAAAAAAAAAAAAAAAAAAAAADe1vl8vlwu1+tVLuW4XOssZNOM5ORvt9vnLzkekCNk04xmIZR3jpBNM1oMofxyhGya0YsQyiNHyKYZrYZQfXOEbJrRxhCqV46QTTOqCqHsOUI2TUoedJdTrGHJ0VBfyU0tS+yJPPEp51epbQbN9YXc1LLKnrTdA1TtDCz1xT7vAcYo22cwbKP3MyAN9Ve4BqL+Jk6ZqF+heyzqV7Mnm6ZJl5ID6rcwzuB+v8sDdiEH5ap6x62vjDMwOnp9FTUD6j+NnwH150bOgPrLxsyA+q94z4D66/xmQP2tPGZA/Tp9Z0D9FtM0WZ7iPsgijxctUOfa+l/Mv2SRslxKH+UrMMOvoEj8EY7Ut75iBlt51FfMYJ1ffcUMXvGur5jBsjH1FTOYG1lfMYOn8fUVM/gWVV8dfQbG+vIU9+ddKbwtpYmxvnzv4wUGOTAudbgZ2OvPknVfcM+cYjGDTVwzMYMVAwIxg38NS8MMlvEhvWDygL2cX6W2H0nLDOSmllX2pO0eYPmF0DwDPqZaWOqrkE3zqsrRK0TIpnltzNE3RMimea3m8AgRsmleL3L4hQjZNK/FHN4hQjbNa5ZjTIiQTfOSk5cH3fLERy6HhQjZFAAAAAAAAAAAAAAAAAAAAAAAAAC6O52+AHGyqQJcT+xuAAAAAElFTkSuQmCC')" +
                "}" +
                "               .sqp-banner-text {" +
                "position: absolute;" +
                "top: 70%;" +
                "text-align: center;" +
                "width: 94%;" +
                "left: 3%;" +
                "height: 27%;" +
                "}" +
                "               .sqp-subtitle-rendering > div {display: flex; position: absolute; justify-content: center; text-align: center; line-height:normal;}" +
                "               .regiondiv { display: grid !important; align-content: flex-start; overflow: hidden; position: absolute; top: 0px; width: 100%; font-size: 5vh; text-align: center; justify-content: center; color: white; line-height:normal; font-family: sans-serif; }" +
                "               .textshadow { text-shadow: -1px -1px 0 #000, 1px -1px 0 #000, -1px 1px 0 #000, 1px 1px 0 #000; }" +
                "               .text-sub {}" +
                "                .text-sub-fileid-0 {}" +
                "                .text-sub-fileid-1 {}" +
                "                .text-sub-fileid-2 {}" +
                "                .text-sub-fileid-3 {}" +
                "                .text-sub-fileid-4 {}" +
                "                .text-sub-fileid-5 {}" +
                "                .text-sub-fileid-6 {}" +
                "                .text-sub-fileid-7 {}" +
                "                .text-sub-fileid-8 {}" +
                "                .text-sub-fileid-9 {}" +
                "                .text-srt { background-color:rgba(0,0,0,0.5); padding:5px; font-size: 5vh; }" +
                "               .text-webvtt { display:inline-table; background-color:rgba(0,0,0,0.8);padding:5px; font-size: 5vh;}" +
                "               .text-png { max-width:100%; max-height:100%; }" +
                "               .text-ttml {background-color:transparent; direction:ltr; display:block; align-items:flex-start; padding-bottom:3px; padding-top:3px; padding-left:0px; padding-right:0px; width:100%; height:100%; font-family:initial; font-size:5vh; font-style:normal; font-weight:normal; line-height:normal; opacity:1.0; top:0%; left:0%; overflow:hidden; justify-content:flex-start; text-decoration:none; unicode-bidi:normal; visibility:visible; white-space:normal; z-index:initial;}" +
                "                .ui-up { padding-bottom: 50px; }" +
                "        </style>" +
                "       <style id='injectedStyle'></style>" +
                "       <script>" +
                "       var currentRegionSuffixForTTML = 0;" +
                "       var maxVideoWidthForTTML = 1280;" +
                "        var maxVideoHeightForTTML = 720;" +
                "        var uiOnTop = false;" +
                "        function setUIOnTop(up) {" +
                "            if (up != undefined) {" +
                "                uiOnTop = up;" +
                "            }" +
                "            var lOnTop = uiOnTop;" +
                "            var container = document.getElementById('subtitles');" +
                "            var regions = document.getElementsByClassName('regiondiv');" +
                "            if (regions.length == 0) {" +
                "                regions = document.getElementsByClassName('subdiv');" +
                "            }" +
                "            if(regions.length != 0) {" +
                "                var containerHeight = container.getBoundingClientRect().height;" +
                "                if (lOnTop) {" +
                "                    var classes = container.classList;" +
                "                    classes.add('ui-up');" +
                "                    for (var i=0; i<regions.length; i++) {" +
                "                        var parsedTop = parseInt(regions[i].style.top);" +
                "                        var parsedHeight = parseInt(regions[i].style.height);" +
                "                        var rtop = 0;" +
                "                        var rheightUnit = '';" +
                "                        if (!isNaN(parsedHeight)) {" +
                "                            rheightUnit = regions[i].style.height.substring(regions[i].style.height.length - 1, regions[i].style.height.length );" +
                "                        }" +
                "                        if (isNaN(parsedTop)) {" +
                "                            rtop = regions[i].getBoundingClientRect().top;" +
                "                        } else {" +
                "                            rtop = parsedTop * containerHeight/100;" +
                "                        }" +
                "                       if((rtop == 0) && (parsedHeight == 100) && (rheightUnit == '%')) {" +
                "                            container.style.marginBottom = container.style.paddingBottom;" +
                "                            if(up != undefined) {" +
                "                                container.style.transition = 'margin-bottom 0.5s';" +
                "                           } else {" +
                "                                container.style.transition = '';" +
                "                           }" +
                "                        } else {" +
                "                            var uiOnTopOffset = 0;" +
                "                            uiOnTopOffset = parseInt(getComputedStyle(container).paddingBottom);" +
                "                            if (isNaN(uiOnTopOffset)) {" +
                "                                uiOnTopOffset = 0;" +
                "                            }" +
                "                            var delta = -rtop * (uiOnTopOffset / containerHeight);" +
                "                            regions[i].style.transform = 'translate(0px,'+delta+'px)';" +
                "                            if(up != undefined) {" +
                "                                regions[i].style.transition = 'transform 0.5s';" +
                "                           } else {" +
                "                                regions[i].style.transition = '';" +
                "                           }" +
                "                        }" +
                "                    }" +
                "                } else {" +
                "                    var classes = container.classList;" +
                "                    classes.remove('ui-up');" +
                "                    for (var i=0; i<regions.length; i++) {" +
                "                        var parsedTop = parseInt(regions[i].style.top);" +
                "                        var parsedHeight = parseInt(regions[i].style.height);" +
                "                        var rtop = 0;" +
                "                        var rheightUnit = '';" +
                "                        if (!isNaN(parsedHeight)) {" +
                "                            rheightUnit = regions[i].style.height.substring(regions[i].style.height.length - 1, regions[i].style.height.length );" +
                "                        }" +
                "                        if (isNaN(parsedTop)) {" +
                "                            rtop = regions[i].getBoundingClientRect().top;" +
                "                        } else {" +
                "                            rtop = parsedTop * containerHeight/100;" +
                "                        }" +
                "                       if((rtop == 0) && (parsedHeight == 100) && (rheightUnit == '%')) {" +
                "                            container.style.marginBottom = container.style.paddingBottom;" +
                "                            if(up != undefined) {" +
                "                                container.style.transition = 'margin-bottom 0.5s';" +
                "                           } else {" +
                "                                container.style.transition = '';" +
                "                           }" +
                "                        } else {" +
                "                            regions[i].style.transform = 'translate(0px,0px)';" +
                "                            if(up != undefined) {" +
                "                                regions[i].style.transition = 'transform 0.5s';" +
                "                           } else {" +
                "                                regions[i].style.transition = '';" +
                "                           }" +
                "                        }" +
                "                    }" +
                "                }" +
                "            }" +
                "         }" +
                "         function setMaxResolutionForTTML(w,h) {" +
                "            if((0!=w)&(h!=0)) {" +
                "                maxVideoWidthForTTML = w;" +
                "                maxVideoHeightForTTML = h;" +
                "            }" +
                "         }" +
                "        function injectCustomStyle(style) {" +
                "          var injectedStyle = document.getElementById('injectedStyle');" +
                "          injectedStyle.innerHTML = style;" +
                "        }" +
                "        function newSubtitle(subId, subtitleContent, subStyle, classes) {" +
                "          var existingDiv = document.getElementById('sub-' + subId);" +
                "          var subDiv;" +
                "          if (!existingDiv) {" +
                "             subDiv = document.createElement('div');" +
                "             subDiv.id = 'sub-' + subId;" +
                "             subDiv.className = 'subdiv';" +
                "          }" +
                "          else {" +
                "             subDiv = existingDiv;" +
                "          }" +
                "            subDiv.style.cssText = subStyle;" +
                "           subDiv.innerHTML = subtitleContent;" +
                "           if(classes) { subDiv.className += ' ' + classes; }" +
                "           if (null == existingDiv) { document.getElementById('subtitles').appendChild(subDiv); }" +
                "           setUIOnTop();" +
                "        }" +
                "        function newWebVttSubtitle(subId, subtitleContent, subStyle, classes, snapToLine, line) {" +
                "           var existingDiv = document.getElementById('sub-' + subId);" +
                "           var subDiv;" +
                "           if (!existingDiv) {" +
                "              subDiv = document.createElement('div');" +
                "              subDiv.id = 'sub-' + subId;" +
                "              subDiv.className = 'subdiv';" +
                "           }" +
                "           else {" +
                "              subDiv = existingDiv;" +
                "           }" +
                // Convert WebVTT color classes (<c.color>) into styled spans
                "            var CEAColor =['white', 'lime', 'cyan', 'red', 'yellow', 'magenta', 'blue', 'black'];" +
                "            var index,idx;" +
                "            var beginString,endString;" +
                "            var color, bgColor = null;" +
                "            var checkColor,colorstyle,bg;" +
                "            do {" +
                "                index = subtitleContent.indexOf('<c.');" +
                "                if(index != -1) {" +
                "                    subtitleContent = subtitleContent.replace('</c>','</span>');" +
                "                    var spanString = '<span style=\"padding:5.2px;';" +
                "                    beginString = subtitleContent.substring(0,index);" +
                "                    colorstyle = subtitleContent.substring(index+3);" +
                "                    idx = colorstyle.indexOf('>');" +
                "                    endString = colorstyle.substring(idx+1);" +
                "                    colorstyle = colorstyle.substring(0, idx);" +
                "                    do {" +
                "                        idx = colorstyle.indexOf('.');" +
                "                        if(idx != -1) {" +
                "                            checkColor = colorstyle.substring(0, idx);" +
                "                            colorstyle = colorstyle.substring(idx+1);" +
                "                        } else {" +
                "                            checkColor = colorstyle;" +
                "                        }" +
                "                        bg = 0;" +
                "                        if (checkColor.indexOf('bg_') != -1){" +
                "                            checkColor = checkColor.substring(checkColor.indexOf('bg_')+3);" +
                "                            bg = 1;" +
                "                        }" +
                "                        for(var i=0;i< CEAColor.length;i++){" +
                "                            if(checkColor == CEAColor[i]) {" +
                "                                if(bg==1){" +
                "                                    bgColor = CEAColor[i];" +
                "                                } else {" +
                "                                    color = CEAColor[i];" +
                "                                }" +
                "                                break;" +
                "                            }" +
                "                        }" +
                "                    } while (idx != -1)" +
                "                    if(null != color){" +
                "                        spanString += 'color:'+color+';';" +
                "                    }" +
                "                    if(null != bgColor){" +
                "                        spanString += 'background-color:'+bgColor+';';" +
                "                    }" +
                "                    spanString += '\">';" +
                "                    subtitleContent = beginString + spanString + endString;" +
                "                }" +
                "            } while (index != -1)" +
                // End of color conversion
                "            subDiv.style.cssText = subStyle;" +
                "           subDiv.innerHTML = subtitleContent;" +
                "           if(classes) { subDiv.className += ' ' + classes; }" +
                "           if (null == existingDiv) { document.getElementById('subtitles').appendChild(subDiv); }" +
                "           if ('true' == snapToLine) {" +
                "               subStyle += ' top: auto; bottom: 0px;';" +
                "           } else {" +
                "               var H = subDiv.parentNode.clientHeight;" +
                "               var h = subDiv.clientHeight;" +
                "               var m = parseInt(line)/100*H;" +
                "               var t = m-h/2;" +
                "               var b = m+h/2;" +
                "               if (t<0) {" +
                "                   subStyle += ' top: 0%; bottom: auto; ';" +
                "               } else if (b > H) {" +
                "                   subStyle += ' bottom: 0%; ';" +
                "               } else {" +
                "                   subStyle += ' top: ' + (t/H)*100 + '%; bottom: auto; ';" +
                "               }" +
                "           }" +
                "           subDiv.style.cssText = subStyle;" +
                "           setUIOnTop();" +
                "        }" +
                "        function removeSubtitle(subId) {" +
                "            var subDiv = document.getElementById('sub-' + subId);" +
                "            if (subDiv) {" +
                /* remove the region if empty */
                "                 var regionNode = subDiv.parentNode;" +
                "                var container = document.getElementById('subtitles');" +
                "                regionNode.removeChild(subDiv);" +
                "                if ((!regionNode.hasChildNodes()) && (regionNode != container)) {" +
                "                    regionNode.parentNode.removeChild(regionNode);" +
                "                }" +
                "            }" +
                "        }" +
                "        function clearAllSubtitles() {" +
                "            document.getElementById('subtitles').innerHTML = '';" +
                "        }" +
                // TTML conversion
                "        function subtitleTtmlStyleProcessSpan(ttmlText,allStyles) {" +
                "             var textSplit = [];" +
                "             var currentSpanStartPos = ttmlText.indexOf('<span',0);" +
                "             var currentSpanEndPos = 0;" +
                "             if (currentSpanStartPos >= 0) {" +
                "                 do {" +
                "                     if(currentSpanEndPos != currentSpanStartPos) {" +
                "                         textSplit.push(ttmlText.substring(currentSpanEndPos,currentSpanStartPos));" +
                "                     }" +
                "                     currentSpanEndPos = ttmlText.indexOf('>',currentSpanStartPos)+1;" +
                "                     textSplit.push(ttmlText.substring(currentSpanStartPos,currentSpanEndPos));" +
                "                 } while ((currentSpanStartPos=(ttmlText.indexOf('<span',currentSpanEndPos))) >= 0)" +
                "             }" +
                "             if(currentSpanEndPos!=ttmlText.length) {" +
                "                 textSplit.push(ttmlText.substring(currentSpanEndPos,ttmlText.length));" +
                "             }" +
                "             for (var idxTxt in textSplit) {" +
                "                 if (textSplit[idxTxt].indexOf('<span',0) != -1) {" +
                "                      var modifiedSpans = [];" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = textSplit[idxTxt];" +
                "                     var ttmlSpanList = parser.getElementsByTagName('span');" +
                "                     if((undefined != ttmlSpanList) && (0 != ttmlSpanList.length)) {" +
                "                         for (var idxSpan=0; idxSpan < ttmlSpanList.length; idxSpan++) {" +
                "                             var ttmlSpan = ttmlSpanList[idxSpan];" +
                "                             if((ttmlSpan.attributes != undefined) && (0!= ttmlSpan.attributes.length )) {" +
                "                                 var spanAttributes = subtitleTtmParseStyleAttributes(ttmlSpan);" +
                "                                 var newSpanAttributes = {};" +
                "                                 if(spanAttributes['style']!=undefined) {" +
                "                                     if(allStyles[spanAttributes['style']]!=undefined) {" +
                "                                         for(var spanAttr in allStyles[spanAttributes['style']]) {" +
                "                                             if (" +
                "                                                 (spanAttr != 'justify-content')" +
                "                                                 && (spanAttr != 'width')" +
                "                                                 && (spanAttr != 'height')" +
                "                                                 && (spanAttr != 'line-height')" +
                "                                                 && (spanAttr != 'opacity')" +
                "                                                 && (spanAttr != 'top')" +
                "                                                 && (spanAttr != 'left')" +
                "                                                 && (spanAttr != 'overflow')" +
                "                                                 && (spanAttr != 'padding')" +
                "                                                 && (spanAttr != 'align-content')" +
                "                                                 && (spanAttr != 'align-items')" +
                "                                                 && (spanAttr != '-webkit-writing-mode')" +
                "                                                 && (spanAttr != '-webkit-text-orientation')" +
                "                                                 && (spanAttr != 'z-index')" +
                "                                             ) {" +
                "                                                 newSpanAttributes[spanAttr]=allStyles[spanAttributes['style']][spanAttr];" +
                "                                             }" +
                "                                         }" +
                "                                     }" +
                "                                 }" +
                "                                 for (var spanAttr in spanAttributes){" +
                "                                     if (spanAttr != 'style') {" +
                "                                         newSpanAttributes[spanAttr] = spanAttributes[spanAttr];" +
                "                                     }" +
                "                                 }" +
                "                                 var newSpanTxt = '';" +
                "                                 newSpanTxt = '<span style=\"';" +
                "                                 for(var newSpanAttr in newSpanAttributes) {" +
                "                                     newSpanTxt += newSpanAttr+':'+newSpanAttributes[newSpanAttr]+'; ';" +
                "                                 }" +
                "                                  newSpanTxt += '\">';" +
                "                                 textSplit[idxTxt] = newSpanTxt;" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                 }" +
                "             }" +
                "             var processTtmlText = '';" +
                "             for (var idxTxt in textSplit) {" +
                "                processTtmlText+=textSplit[idxTxt];" +
                "            }" +
                "             return processTtmlText;" +
                "        }" +
                "        function subtitleTtmlConvertRgba(initialString) {" +
                "            var rgbaSplit =  initialString.split(',');" +
                "            var alpha = parseInt(rgbaSplit[3]);" +
                "            return rgbaSplit[0]+','+rgbaSplit[1]+','+rgbaSplit[2]+','+alpha/255+')';" +
                "        }" +
                "        function subtitleTtmlConvertLengthX(initialString) {" +
                "             var convertedLength = undefined ;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             var unit2 = initialString.substring(initialString.length - 2, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength * 100 / 32) + 'vw';" +
                "                 } else if (unit2 == 'px') {" +
                "                     convertedLength = (initialLength * 100 / maxVideoWidthForTTML) + 'vw';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "        function subtitleTtmlConvertLengthInPx(initialString) {" +
                "             var convertedLength = undefined ;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength / 15 * maxVideoWidthForTTML) + 'px';" +
                "                 } else if (unit1 == '%') {" +
                "                     convertedLength = (initialLength * maxVideoWidthForTTML / 100) + 'px';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "         function subtitleTtmlConvertLengthY(initialString) {" +
                "             var convertedLength = undefined;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             var unit2 = initialString.substring(initialString.length - 2, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength * 100 / 15) + 'vh';" +
                "                 } else if (unit2 == 'px') {" +
                "                     convertedLength = (initialLength * 100 / maxVideoHeightForTTML) + 'vh';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "         function subtitleTtmParseStyleAttributes(box) {" +
                "            var boxElement = {};" +
                "             if(box.attributes == undefined) {" +
                "                 return boxElement;" +
                "             }" +
                "             for (var idxAttr=0;idxAttr<box.attributes.length; idxAttr++) {" +
                "                 switch(box.attributes[idxAttr].nodeName.toLowerCase()) {" +
                "                     case 'style':" +
                "                     case 'tt:style':" +
                "                         boxElement['style'] = 'style_'+box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'xml:space':" +
                "                        var spaceValueString = box.attributes[idxAttr].value;" +
                "                         if(spaceValueString.indexOf('preserve') != -1) {" +
                "                             boxElement['white-space'] = 'pre-wrap';" +
                "                         } else {" +
                "                             boxElement['white-space'] = 'normal';" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:backgroundcolor':" +
                "                     case 'backgroundcolor':" +
                "                         var colorValueString = box.attributes[idxAttr].value;" +
                "                         if(colorValueString.indexOf('rgba') != -1) {" +
                "                             boxElement['background-color'] = subtitleTtmlConvertRgba(colorValueString);" +
                "                         } else {" +
                "                             boxElement['background-color'] = colorValueString;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:color':" +
                "                     case 'color':" +
                "                         var colorValueString = box.attributes[idxAttr].value;" +
                "                         if(colorValueString.indexOf('rgba') != -1) {" +
                "                             boxElement['color'] = subtitleTtmlConvertRgba(colorValueString);" +
                "                         } else {" +
                "                             boxElement['color'] = colorValueString;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:direction':" +
                "                     case 'direction':" +
                "                         boxElement['direction'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:display':" +
                "                     case 'display':" +
                "                         if(box.attributes[idxAttr].value == 'auto') {" +
                "                             boxElement['display'] = 'block';" +
                "                         } else {" +
                "                             boxElement['display'] = box.attributes[idxAttr].value;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:displayalign':" +
                "                     case 'displayalign':" +
                "                         switch(box.attributes[idxAttr].value) {" +
                "                         case 'before':" +
                "                             boxElement['align-content'] = 'flex-start';" +
                "                             break;" +
                "                         case 'center':" +
                "                             boxElement['align-content'] = 'center';" +
                "                             break;" +
                "                         case 'after':" +
                "                             boxElement['align-content'] = 'flex-end';" +
                "                             break;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:extent':" +
                "                     case 'extent':" +
                "                         var extentString=box.attributes[idxAttr].value;" +
                "                         var extentSplit=extentString.split(' ');" +
                "                         if(extentSplit.length == 2) {" +
                "                             boxElement['width'] = subtitleTtmlConvertLengthX(extentSplit[0]);" +
                "                             boxElement['height'] = subtitleTtmlConvertLengthY(extentSplit[1]);" +
                "                         }" +
                "                         if((extentSplit.length == 1) && (extentSplit[0] == 'auto')) {" +
                "                             boxElement['width'] = '100%';" +
                "                             boxElement['height'] = '100%';" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:fontfamily':" +
                "                     case 'fontfamily':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'monospace':" +
                "                                 boxElement['font-family'] = 'monospace';" +
                "                                 break;" +
                "                             case 'sansserif':" +
                "                             case 'proportionalsansserif':" +
                "                                 boxElement['font-family'] = 'sans-serif';" +
                "                                 break;" +
                "                             case 'serif':" +
                "                             case 'proportionalserif':" +
                "                                 boxElement['font-family'] = 'serif';" +
                "                                 break;" +
                "                             case 'monospacesansserif':" +
                "                                 boxElement['font-family'] = 'sans-serif,monospace';" +
                "                                 break;" +
                "                             case 'monospaceserif':" +
                "                                 boxElement['font-family'] = 'serif,monospace';" +
                "                                 break;" +
                "                             case 'default':" +
                "                                 boxElement['font-family'] = 'initial';" +
                "                                 break;" +
                "                             default:" +
                "                         boxElement['font-family'] = box.attributes[idxAttr].value;" +
                "                                 break;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:fontsize':" +
                "                     case 'fontsize':" +
                "                         var fontSizeString = box.attributes[idxAttr].value;" +
                "                         var fontSizeSplit = fontSizeString.split(' ');" +
                "                         boxElement['font-size'] = subtitleTtmlConvertLengthY(fontSizeSplit[0]);" +
                "                     break;" +
                "                     case 'tts:fontstyle':" +
                "                     case 'fontstyle':" +
                "                         boxElement['font-style'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:fontweight':" +
                "                     case 'fontweight':" +
                "                         boxElement['font-weight'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:lineheight':" +
                "                     case 'lineheight':" +
                "                         boxElement['line-height'] = subtitleTtmlConvertLengthY(box.attributes[idxAttr].value);" +
                "                     break;" +
                "                     case 'tts:opacity':" +
                "                     case 'opacity':" +
                "                         boxElement['opacity'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:origin':" +
                "                     case 'origin':" +
                "                         var originString=box.attributes[idxAttr].value;" +
                "                         var originSplit=originString.split(' ');" +
                "                         if(originSplit.length == 2) {" +
                "                             boxElement['left'] = subtitleTtmlConvertLengthX(originSplit[0]);" +
                "                             boxElement['top'] = subtitleTtmlConvertLengthY(originSplit[1]);" +
                "                         }" +
                "                         if(originSplit.length == 1 && originSplit[0]=='auto') {" +
                "                             boxElement['left'] = '0%';" +
                "                             boxElement['top'] = '0%';" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:overflow':" +
                "                     case 'overflow':" +
                "                         boxElement['overflow'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:padding':" +
                "                     case 'padding':" +
                "                         var paddingString = box.attributes[idxAttr].value;" +
                "                         var paddingSplit = paddingString.split(' ');" +
                "                         if (paddingSplit.length == 1) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[0]);" +
                "                         } else if (paddingSplit.length == 2) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1]);" +
                "                         } else if (paddingSplit.length == 3) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[2])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1]);" +
                "                         } else if (paddingSplit.length == 4) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[2])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[3]);" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:showbackground':" +
                "                     case 'showbackground':" +
                "                         boxElement['show-background'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:textalign':" +
                "                     case 'textalign':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'left':" +
                "                             case 'start':" +
                "                             boxElement['justify-content'] = 'flex-start';" +
                "                             boxElement['text-align'] = '-webkit-left';" +
                "                             break;" +
                "                             case 'center':" +
                "                             boxElement['justify-content'] = 'center';" +
                "                             boxElement['text-align'] = '-webkit-center';" +
                "                             break;" +
                "                             case 'right':" +
                "                             case 'end':" +
                "                             boxElement['justify-content'] = 'flex-end';" +
                "                             boxElement['text-align'] = '-webkit-right';" +
                "                             break;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:textdecoration':" +
                "                     case 'textdecoration':" +
                "                         var decorationList = box.attributes[idxAttr].value.toLowerCase().split(' ');" +
                "                         for (var idxDecoration in decorationList) {" +
                "                             switch(decorationList[idxDecoration]) {" +
                "                                 case 'linethrough':" +
                "                                     decorationList[idxDecoration] = 'line-through';" +
                "                                     break;" +
                "                                 case 'overline':" +
                "                                     decorationList[idxDecoration] = 'overline';" +
                "                                     break;" +
                "                                 case 'underline':" +
                "                                     decorationList[idxDecoration] = 'underline';" +
                "                                     break;" +
                "                                 case 'nounderline':" +
                "                                 case 'nolinethrough':" +
                "                                 case 'nooverline':" +
                "                                     decorationList[idxDecoration] = 'skip';" +
                "                                     break;" +
                "                             }" +
                "                         }" +
                "                         var decorationListString = '';" +
                "                         for (var idxDecoration in decorationList) {" +
                "                             if(decorationList[idxDecoration] != 'skip') {" +
                "                                 decorationListString += decorationList[idxDecoration] + ' ';" +
                "                             }" +
                "                         }" +
                "                         boxElement['text-decoration'] = decorationListString;" +
                "                     break;" +
                "                     case 'tts:textoutline':" +
                "                     case 'textoutline':" +
                "                    var fontColor = box.attributes['tts:color'] ? box.attributes['tts:color'].value.toLowerCase() : 'white';" +
                "                    var outlineList = box.attributes[idxAttr].value.toLowerCase().split(\" \");" +
                "                    var thickness = null;" +
                "                    var color = null;" +
                "                    var radius = null;" +
                "                    if ((outlineList.length == 1) && (outlineList[0] != 'none')) {" +
                "                        color = fontColor;" +
                "                        thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[0]));" +
                "                        radius = 0;" +
                "                    }" +
                "                    if (outlineList.length == 2) {" +
                "                        var stringTest = outlineList[0];" +
                "                        if ((stringTest.indexOf(\"#\") != -1) ||" +
                "                            (stringTest.indexOf(\"rgb\") != -1) ||" +
                "                            (stringTest.indexOf(\"transparent\") != -1) ||" +
                "                            (stringTest.indexOf(\"black\") != -1) ||" +
                "                            (stringTest.indexOf(\"silver\") != -1) ||" +
                "                            (stringTest.indexOf(\"gray\") != -1) ||" +
                "                            (stringTest.indexOf(\"white\") != -1) ||" +
                "                            (stringTest.indexOf(\"maroon\") != -1) ||" +
                "                            (stringTest.indexOf(\"red\") != -1) ||" +
                "                            (stringTest.indexOf(\"purple\") != -1) ||" +
                "                            (stringTest.indexOf(\"fuchsia\") != -1) ||" +
                "                            (stringTest.indexOf(\"magenta\") != -1) ||" +
                "                            (stringTest.indexOf(\"green\") != -1) ||" +
                "                            (stringTest.indexOf(\"lime\") != -1) ||" +
                "                            (stringTest.indexOf(\"olive\") != -1) ||" +
                "                            (stringTest.indexOf(\"yellow\") != -1) ||" +
                "                            (stringTest.indexOf(\"navy\") != -1) ||" +
                "                            (stringTest.indexOf(\"blue\") != -1) ||" +
                "                            (stringTest.indexOf(\"teal\") != -1) ||" +
                "                            (stringTest.indexOf(\"aqua\") != -1) ||" +
                "                            (stringTest.indexOf(\"cyan\") != -1)) {" +
                "                            color = outlineList[0];" +
                "                            thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[1]));" +
                "                            radius = 0;" +
                "                        } else {" +
                "                            color = fontColor;" +
                "                            thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[0]));" +
                "                            radius = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[1]));" +
                "                        }" +
                "                    }" +
                "                    if (outlineList.length == 3) {" +
                "                        var color = outlineList[0];" +
                "                        var thicknessStr = this.subtitleTtmlConvertLengthY(outlineList[1]);" +
                "                        var thickness = parseInt(thicknessStr);" +
                "                        var radius = parseInt(this.subtitleTtmlConvertLengthY(outlineList[2]));" +
                "                        if ( !thicknessStr.includes('px') && !thicknessStr.includes('0vh')) {" +
                "                         thickness = 2;" +
                "                        }" +
                "                     }" +
                "                    thickness = Math.max(thickness * 0.5,0.2);" +
                "                    radius = radius * 0.5;" +
                "                    var step = 0.2;" +
                // Calculate nb of steps
                "                    var nbsteps = Math.floor((thickness) / step);" +
                "                    var reminder = nbsteps - ((thickness) / step);" +
                "                    var s = [];" +
                // Dynamic shadows list generation
                "                    for (var si = 0; si < nbsteps; si++) {" +
                "                      var w = step * (si + 1);" +
                "                      var b = Math.max(0.6 * thickness, radius);" +
                "                      var step_str = color + ' ' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px -' + w + 'px ' + b + 'px' ;" +
                "                      s.push(step_str);" +
                "                    }" +
                // Add reminder to the stroke if applicable
                "                    if (reminder !== 0) {" +
                "                      var w = thickness;" +
                "                      var b = Math.max(0.6 * thickness, radius);" +
                "                      var step_str = color + ' ' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px -' + w + 'px ' + b + 'px' ;" +
                "                      s.push(step_str)" +
                "                    }" +
                "                    boxElement['text-shadow'] = s.join(',');" +
                "                    break;" +
                "                     case 'tts:unicodebidi':" +
                "                     case 'unicodebidi':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'embed':" +
                "                                 boxElement['unicode-bidi'] = 'embed';" +
                "                                 break;" +
                "                             case 'normal':" +
                "                                 boxElement['unicode-bidi'] = 'normal';" +
                "                                 break;" +
                "                             case 'bidioverride':" +
                "                                 boxElement['unicode-bidi'] = 'bidi-override';" +
                "                                 break;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:visibility':" +
                "                     case 'visibility':" +
                "                         boxElement['visibility'] = box.attributes[idxAttr].value;" +
                "                     break;" +
                "                     case 'tts:wrapoption':" +
                "                     case 'wrapoption':" +
                "                         if(box.attributes[idxAttr].value.toLowerCase() == 'wrap') {" +
                "                             boxElement['white-space'] = 'normal';" +
                "                         }" +
                "                         if(box.attributes[idxAttr].value.toLowerCase() == 'nowrap') {" +
                "                             boxElement['white-space'] = 'nowrap';" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:writingmode':" +
                "                     case 'writingmode':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()){" +
                "                             case 'tb':" +
                "                             case 'tbrl':" +
                "                                 boxElement['-webkit-writing-mode'] = 'vertical-rl';" +
                "                                 boxElement['-webkit-text-orientation'] = 'upright';" +
                "                                 break;" +
                "                             case 'tblr':" +
                "                                 boxElement['-webkit-writing-mode'] = 'vertical-lr';" +
                "                                 boxElement['-webkit-text-orientation'] = 'upright';" +
                "                                 break;" +
                "                             case 'rl':" +
                "                             case 'rltb':" +
                "                                 boxElement['direction'] = 'rtl';" +
                "                                 boxElement['unicode-bidi'] = 'bidi-override';" +
                "                                 break;" +
                "                         }" +
                "                     break;" +
                "                     case 'tts:zindex':" +
                "                     case 'zindex':" +
                "                         if(box.attributes[idxAttr].value == 'auto'){" +
                "                             boxElement['z-index'] = 'initial';" +
                "                         } else {" +
                "                         boxElement['z-index'] = box.attributes[idxAttr].value;" +
                "                         }" +
                "                     break;" +
                "                 }" +
                "             }" +
                "             return boxElement;" +
                "         }" +
                "         function subtitleTtmlAppendStyle(styles,styleName,style) {" +
                "             var styleElements = styles[styleName];" +
                "             if(undefined != styleElements) {" +
                "                 if (styleElements.style != undefined) {" +
                "                     subtitleTtmlAppendStyle(styles,styleElements.style,style);" +
                "                 }" +
                "                 for (var idxStyle in styleElements) {" +
                "                     if(idxStyle != 'style') {" +
                "                         var localStyleValue = styleElements[idxStyle];" +
                "                         style[idxStyle]=localStyleValue;" +
                "                     }" +
                "                 }" +
                "             }" +
                "         }" +
                "         function subtitleTtmlStyleComputing(ttmlInputBuffer) {" +
                "             var returnedStyles = {};" +
                "             var computedStyleRegion = {};" +
                "             var computedStyleBody = {};" +
                "             var computedStyleDiv = {};" +
                "             var computedStyleP = {};" +
                "             var computedStyleStringRegion = '';" +
                "             var computedStyleStringBody = '';" +
                "             var computedStyleStringDiv = '';" +
                "             var computedStyleStringP = '';" +
                "             var regions = [];" +
                "             var stylesRegion = [];" +
                "             var finalRegionId = undefined;" +
                "             var finalStyleId = undefined;" +
                "             var regionSuffixAdded = false;" +
                "             var parser = document.createElement('div');" +
                "             var processedTtmlInputBuffer = ttmlInputBuffer.replace(/<style /g,'<sqp_style ');" +
                "             parser.innerHTML = processedTtmlInputBuffer;" +
                "             var ttmlStylings = parser.getElementsByTagName('ttml_styling');" +
                "             returnedStyles.regionId = 'anonymous';" +
                "             if( (ttmlStylings != undefined) && (1 == ttmlStylings.length)) {" +
                "                 if( (ttmlStylings[0].attributes != undefined) && (0 != ttmlStylings[0].attributes.length)) {" +
                "                     var idRegion = ttmlStylings[0].getAttribute('regionId');" +
                "                     if (idRegion != undefined && idRegion != '') {" +
                "                         finalRegionId = idRegion;" +
                "                         returnedStyles.regionId = finalRegionId;" +
                "                     }" +
                "                 }" +
                "                 var ttmlStylesBody = parser.getElementsByTagName('styles_body');" +
                "                 var ttmlStylesDiv = parser.getElementsByTagName('styles_div');" +
                "                 var ttmlStylesP = parser.getElementsByTagName('styles_p');" +
                "                 var ttmlLayoutBuffer = '';" +
                "                 var ttmlStylingBuffer = '';" +
                "                 if (parser.getElementsByTagName('layout')[0] != undefined) {" +
                "                     ttmlLayoutBuffer = parser.getElementsByTagName('layout')[0].innerHTML;" +
                "                 }" +
                "                 if (parser.getElementsByTagName('styling')[0] != undefined) {" +
                "                     ttmlStylingBuffer = parser.getElementsByTagName('styling')[0].innerHTML;" +
                "                 }" +
                "                 if ( 0 != ttmlLayoutBuffer.length ) {" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = ttmlLayoutBuffer;" +
                "                     var ttmlRegionList = parser.getElementsByTagName('region');" +
                "                     if((undefined != ttmlRegionList) && (0 != ttmlRegionList.length)) {" +
                "                         for (var idxRegion=0; idxRegion < ttmlRegionList.length; idxRegion++) {" +
                "                             var ttmlRegion = ttmlRegionList[idxRegion];" +
                "                             if( (ttmlRegion.attributes != undefined) && (0!= ttmlRegion.attributes.length ) ) {" +
                "                                 var id = ttmlRegion.getAttribute('xml:id');" +
                "                                 if((id != null) && (id != '')) {" +
                "                                     var regionElement = subtitleTtmParseStyleAttributes(ttmlRegion);" +
                "                                     regions['region_'+id]=regionElement;" +
                "                                 }" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if ( 0 != ttmlStylingBuffer.length ) {" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = ttmlStylingBuffer;" +
                "                     var ttmlStylingList = parser.getElementsByTagName('sqp_style');" +
                "                     if((undefined != ttmlStylingList) && (0 != ttmlStylingList.length)) {" +
                "                         for (var idxStyle=0; idxStyle < ttmlStylingList.length; idxStyle++) {" +
                "                             var ttmlStyle = ttmlStylingList[idxStyle];" +
                "                             if((ttmlStyle.attributes.length != undefined) && ( 0!= ttmlStyle.attributes.length )) {" +
                "                                 var id = ttmlStyle.getAttribute('xml:id');" +
                "                                 if((id != null) && (id != '')) {" +
                "                                     var styleElement = subtitleTtmParseStyleAttributes(ttmlStyle);" +
                "                                     stylesRegion['style_'+id]=styleElement;" +
                "                                 }" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if(undefined != finalRegionId) {" +
                "                     var regionElements = regions['region_'+finalRegionId];" +
                "                     if(undefined != regionElements.style) {" +
                "                         subtitleTtmlAppendStyle(stylesRegion,regionElements.style,computedStyleRegion);" +
                "                     }" +
                "                     for(var idxStyle in regionElements) {" +
                "                         if(idxStyle != 'style') {" +
                "                             var localStyleValue = regionElements[idxStyle];" +
                "                             computedStyleRegion[idxStyle]=localStyleValue;" +
                "                         }" +
                "                         if((idxStyle == 'style') && (undefined == finalStyleId)) {" +
                "                             finalStyleId = regionElements[idxStyle];" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if(undefined != finalStyleId) {" +
                "                     subtitleTtmlAppendStyle(stylesRegion,finalStyleId,computedStyleRegion);" +
                "                 }" +
                "                 if ( 1 == ttmlStylesBody.length ) {" +
                "                     if( (ttmlStylesBody[0].attributes != undefined) && ( 0!= ttmlStylesBody[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesBody[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleBody[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleBody);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleBody) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleBody[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringBody += idxStyle+':'+computedStyleBody[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if ( 1 == ttmlStylesDiv.length ) {" +
                "                     if( (ttmlStylesDiv[0].attributes != undefined) && ( 0!= ttmlStylesDiv[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesDiv[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleDiv[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleDiv);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleDiv) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleDiv[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringDiv += idxStyle+':'+computedStyleDiv[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if( 1 == ttmlStylesP.length ) {" +
                "                     if( (ttmlStylesP[0].attributes != undefined) && (0!= ttmlStylesP[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesP[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleP[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleP);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleP) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleP[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringP += idxStyle+':'+computedStyleP[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 for(var idxStyle in computedStyleRegion) {" +
                "                     computedStyleStringRegion += idxStyle+':'+computedStyleRegion[idxStyle]+';';" +
                "                 }" +
                "                 returnedStyles.regionStyles = computedStyleStringRegion;" +
                "                 returnedStyles.bodyStyles = computedStyleStringBody;" +
                "                 returnedStyles.divStyles = computedStyleStringDiv;" +
                "                 returnedStyles.pStyles = computedStyleStringP;" +
                "                 returnedStyles.retrievedStyles = stylesRegion;" +
                "             }" +
                "             return returnedStyles;" +
                "         }" +
                // Replace line breaks in the text with <br> tags
                "        function formatTextForHTMLDisplay(str,is_xhtml) {" +
                "             var breakTag = (is_xhtml || typeof is_xhtml === 'undefined') ? '<br />' : '<br>';" +
                "             return (str + '').replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1' + breakTag + '$2');" +
                "         }" +
                "         function newTtmlSubtitle(subId,subtitleText,ttmlStylingBuffer,classes) {" +
                "             var subDiv = document.getElementById('sub-' + subId);" +
                "             if (!subDiv) {" +
                "                 subDiv = document.createElement('div');" +
                "             }" +
                "             subDiv.className = 'subdiv';" +
                "             subDiv.id = 'sub-' + subId;" +
                // Styles calculation and subtitle structure creation
                "             var stylesToApply = subtitleTtmlStyleComputing(ttmlStylingBuffer);" +
                "             var regionId = stylesToApply.regionId;" +
                "             var regionDiv = document.getElementById('region-' + regionId);" +
                "             if (!regionDiv) {" +
                "                 regionDiv = document.createElement('div');" +
                "             }" +
                "             regionDiv.className = 'regiondiv';" +
                "             if(classes) { regionDiv.className += ' ' + classes; }" +
                "             regionDiv.id = 'region-' + regionId;" +
                "             regionDiv.style.cssText = stylesToApply.regionStyles;" +
                "             subDiv.style.cssText = '';" +
                "             var processedSubtitleText = subtitleTtmlStyleProcessSpan(subtitleText,stylesToApply.retrievedStyles);" +
                "             var theInnerHtml = '<div class=\"sqp-ttml-inner-body\" ';" +
                "             if (stylesToApply.bodyStyles != '') {" +
                "                 theInnerHtml +='style=\"'+stylesToApply.bodyStyles+'\" ';" +
                "             }" +
                "             theInnerHtml += '><div class=\"sqp-ttml-inner-div\" ';" +
                "             if (stylesToApply.divStyles != '') {" +
                "                 theInnerHtml +='style=\"'+stylesToApply.divStyles+'\" ';" +
                "             }" +
                "             theInnerHtml +='><div class=\"sqp-ttml-inner-p\" ';" +
                "             if (stylesToApply.pStyles != '') {" +
                "                 theInnerHtml += 'style=\"'+stylesToApply.pStyles+'\" ';" +
                "             }" +
                "             theInnerHtml += '>'+processedSubtitleText+'</div></div></div>';" +
                "             subDiv.innerHTML = theInnerHtml;" +
                "             document.getElementById('subtitles').style.fontSize = '6.66vh';" +

                // HTML structure creation
                "             var prevSubDiv = document.getElementById('sub-' + subId);" +
                "             var container = document.getElementById('subtitles');" +
                "             if ((null == prevSubDiv) || (prevSubDiv.parentNode.id != regionDiv.id)) {" +

                // Remove the subtitle if it already exists with a different parent
                "                 if (null != prevSubDiv) {" +
                /* remove the region if empty */
                "                     var regionNode = prevSubDiv.parentNode;" +
                "                     regionNode.removeChild(prevSubDiv);" +
                "                     if ((!regionNode.hasChildNodes()) && (regionNode != container)) {" +
                "                       regionNode.parentNode.removeChild(regionNode);" +
                "                     }" +
                "                 }" +
                // Add the subtitle and its associated region
                "                 regionDiv.appendChild(subDiv);" +
                "                 container.appendChild(regionDiv);" +
                "             }" +
                "             setUIOnTop();" +
                "        }" +
                // Ad banners
                "        function onAdBannerBegin(bannerId,mediaUri,mimeType,width,height,expandedWidth,expandedHeight,scalable,closable,maintainAspectRatio) {" +
                "            var prevBannerDiv = document.getElementById('banner-' + bannerId);" +
                "            var bannerDiv = prevBannerDiv;" +
                "            if (!bannerDiv) {" +
                "                bannerDiv = document.createElement('div');" +
                "            }" +
                "            bannerDiv.className = 'sqp-banner-text';" +
                "            bannerDiv.id = 'banner-'+ bannerId;" +
                "            bannerDiv.onclick = function() {" +
                "               console.log('OnBanner click');" +
                "            };" +
                "            var subBannerDiv = document.createElement('div');" +
                "            var subBannerStyle = 'display:inline-block; position:relative;';" +
                "            var imgElement = '';" +
                "            var imgStyle = '';" +
                "            if ((width == -1) && (height == -1)) {" +
                "                bannerDiv.style.top = '0px';" +
                "                bannerDiv.style.left = '0px';" +
                "                bannerDiv.style.width = '100%';" +
                "                bannerDiv.style.height = '100%';" +
                "                bannerDiv.style.background = 'black';" +
                "                subBannerStyle += 'width:100%; height:100%;'" +
                "            }" +
                "            else if (scalable) {" +
                "                if (expandedWidth > width || expandedHeight > height) {" +
                "                    if (maintainAspectRatio) {" +
                "                        var finalWidth = width;" +
                "                        var finalHeight = height;" +
                "                        var ratio = width / height;" +
                "                        if(expandedWidth > width) {" +
                "                            finalWidth = expandedWidth;" +
                "                            finalHeight = finalWidth / ratio;" +
                "                        } else if (expandedHeight > height) {" +
                "                            finalHeight = expandedHeight;" +
                "                            finalWidth = expandedHeight * ratio;" +
                "                        }" +
                "                        subBannerStyle += 'width:'+finalWidth+'px; height:'+finalHeight+'px;';" +
                "                    } else {" +
                "                        subBannerStyle += 'width:'+Math.max(width,expandedWidth)+'px;height:'+Math.max(height,expandedHeight)+'px;';" +
                "                    }" +
                "                } else {" +
                "                    subBannerStyle += 'width:100%; height:100%; ';" +
                "                }" +
                "            } else {" +
                "                subBannerStyle += 'width:'+width+'px; height:'+height+'px;';" +
                "            }" +
                "            subBannerDiv.style.cssText = subBannerStyle;" +
                "            if((maintainAspectRatio) && (width != - 1) && (height != -1)) {" +
                "                imgElement = '<img src=\"' + mediaUri + '\" style=\"width:100%;\"/>';" +
                "            } else {" +
                "                if (maintainAspectRatio) {" +
                "                   imgElement = '<img src=\"' + mediaUri + '\" style=\"height:100%;\"/>';" +
                "                } else {" +
                "                   imgElement = '<img src=\"' + mediaUri + '\" style=\"width:100%;height:100%;\"/>';" +
                "                }" +
                "            }" +
                "            subBannerDiv.innerHTML = imgElement;" +
                "            if (closable) {" +
                "                var closeDiv = document.createElement('div');" +
                "                closeDiv.className ='banner-close-btn';" +
                "                closeDiv.onclick = function() {" +
                "                    onAdBannerEnd(bannerId);" +
                "                };" +
                "                subBannerDiv.appendChild(closeDiv);" +
                "            }" +
                "            bannerDiv.appendChild(subBannerDiv);" +
                "            if (null == prevBannerDiv) {" +
                "                document.getElementById('banners').appendChild(bannerDiv);" +
                "            }" +
                "        }" +
                "        function onAdBannerEnd(adId) {" +
                "            var prevBannerDiv = document.getElementById('banner-' + adId);" +
                "            if (null != prevBannerDiv) {" +
                "                var regionNode = prevBannerDiv.parentNode;" +
                "                regionNode.removeChild(prevBannerDiv);" +
                "                if ((!regionNode.hasChildNodes()) && (regionNode != document.getElementById('banners'))) {" +
                "                    regionNode.parentNode.removeChild(regionNode);" +
                "                }" +
                "            }" +
                "        }" +
                "        </script>" +
                "    </head>" +
                "    <body>" +
                "        <div class='sqp-banner-rendering' id='banners'></div> " +
                "        <div class='sqp-subtitle-rendering' id='subtitles'></div> " +
                "    </body>" +
                "</html>", "text/html", null, null);
    }

    /**
     * Sends the video size that the page uses as its TTML reference frame. The page starts at
     * 1280x720 and only accepts a call where both values are non-zero. tts:textOutline lengths
     * given in cells or percent also scale with it. The outline thickness is halved, floored at
     * 0.2px and drawn as rings 0.2px apart: '3px' gives 1.5px, so floor(1.5/0.2) = 7 rings at 0.2
     * to 1.4px plus a last ring at 1.5px. Each ring is eight shadows blurred by max(0.6*1.5,
     * radius) = 0.9px when the radius is 0.
     */
    public final void setMaxResolution(int w, int h) {
        // Feeds maxVideoWidthForTTML, the horizontal base. X lengths turn '64px' into 64*100/1280
        // = 5vw at the default width, and treat a cell as 1/32 of the width, so '4c' is 12.5vw.
        // The pixel conversion used by outlines turns '5%' into 5*1280/100 = 64px and '1c' into
        // 1280/15, about 85.3px.
        videoWidth = w;
        // Feeds maxVideoHeightForTTML, the vertical base for font size, line height, origin top,
        // extent height and the top and bottom padding. '36px' becomes 36*100/720 = 5vh, and a
        // cell is 1/15 of the height, so '1c' is about 6.67vh, close to the 6.66vh base font size
        // that newTtmlSubtitle sets on #subtitles. Padding with one to four values follows CSS
        // order.
        videoHeight = h;
        // Propagate new resolution to web page
        String command = "javascript:setMaxResolutionForTTML(" + videoWidth + "," + videoHeight + ")";
        // The two ints need no escaping. For tts:textOutline the page accepts one token
        // (thickness, drawn in the font colour), or two tokens: a colour word or a #/rgb value
        // followed by a thickness, or else a thickness followed by a blur radius. It also accepts
        // three tokens (colour, thickness, radius); there the thickness becomes 2 unless its
        // converted text contains px or 0vh. The font colour is taken from tts:color, or white
        // when that is absent.
        loadUrl(command);
    }

    /**
     * Draws or replaces the cue with this id through the page's newSubtitle. That function reuses
     * the div with id sub-<id> if present, otherwise creates one with class subdiv. It then sets
     * the div's inline style from cue.css and its content from cue.html, and appends cue.cssClass
     * to its classes. New divs are appended to #subtitles, so later cues paint above earlier ones
     * where they overlap. The page then reruns its raised-UI layout without animation, so a cue
     * shown while the UI is raised appears already shifted.
     */
    public final void showSubtitle(int id, final SubtitleRenderer.CueMarkup cue) {
        // All four arguments go in as single-quoted string literals; the id is quoted too, and the
        // page only concatenates it into 'sub-' + subId.
        final StringBuilder commandBuilder = new StringBuilder();
        // Each text value passes through toJsString, so quotes, backslashes, line breaks and
        // percent signs cannot end the literal early: html It's is sent as 'It\'s'. A null field
        // is sent as the four letters null, because toJsString turns null into that text.
        commandBuilder.append("javascript:newSubtitle('")
                .append(id).append("', '").append(toJsString(cue.html)).append("', '")
                .append(toJsString(cue.css)).append("', '")
                .append(toJsString(cue.cssClass)).append("')");
        // loadUrl runs the call in the page currently loaded; unlike setUiOnTop, this method does
        // not check pageLoaded.
        loadUrl(commandBuilder.toString());
    }

    /**
     * Works like showSubtitle but goes through newWebVttSubtitle, which also places the cue
     * vertically. With snapToLine true the cue is pinned to the bottom. Otherwise line is read as
     * a percentage of the parent height H, and the cue of height h is centred on it. H=720, h=80,
     * line=50 gives centre 360, top 320 and top: 44.44%. line=2 gives a top of -25.6, so the cue
     * clamps to top: 0%. line=98 puts the bottom at 745.6, past 720, so the cue sits at bottom:
     * 0%.
     */
    public final void showWebVttSubtitle(int id, final SubtitleRenderer.CueMarkup cue, final boolean snapToLine,
                                         final int line) {
        // The page first turns each <c.class...> tag into a span. The classes after c. are split
        // on dots. One of the eight names white, lime, cyan, red, yellow, magenta, blue or black
        // sets the text colour, and bg_ plus one of them sets the background. So
        // <c.yellow.bg_blue>Hi</c> becomes <span
        // style="padding:5.2px;color:yellow;background-color:blue;">Hi</span>. Other class names
        // add no colour, and each pass pairs the opening tag with the first remaining </c>.
        final StringBuilder commandBuilder = new StringBuilder();
        // snapToLine and line are both sent as quoted strings: the page compares snapToLine with
        // the text 'true' and reads line with parseInt, so the boolean arrives as 'true' or
        // 'false' and the int as decimal digits.
        commandBuilder.append("javascript:newWebVttSubtitle('")
                .append(id).append("', '").append(toJsString(cue.html)).append("', '")
                .append(toJsString(cue.css)).append("', '")
                .append(toJsString(cue.cssClass)).append("', '")
                .append(snapToLine).append("', '")
                .append(line).append("')");
        // The page writes the inline style twice: first the plain cue style, so the attached div
        // has its real size when clientHeight is read, then that style plus the computed top or
        // bottom. The div is appended before measuring because a detached element reports no
        // height. Like newSubtitle, it finishes with the raised-UI layout, without animation.
        loadUrl(commandBuilder.toString());
    }

    /**
     * Together with the scrollTo and overScrollBy overrides, this keeps the page at its origin, so
     * absolutely placed cues stay aligned with the video.
     */
    @Override
    public final void computeScroll() {

        // No-op: nothing to scroll in the subtitle overlay

    }

    /**
     * Replaces the whole text of the page's injectedStyle element, so each call discards the rules
     * of the previous one, and a null argument removes all custom rules. That element comes after
     * the built-in sheet, so a custom rule with equal specificity, for example .text-srt {
     * font-size: 8vh; }, overrides the 5vh default.
     */
    public final void injectCustomStyle2(String style) {
        // Stored before the null check, so this field keeps null rather than the text actually
        // sent.
        this.customStyle = style;
        // Without this, toJsString would send the four letters null, which the page would install
        // as its style sheet text.
        if (style == null) {
            style = "";
        }
        // The style text travels as one single-quoted literal; its newlines are escaped as \n and
        // turned back into real newlines when the script parses the literal, so multi-line style
        // sheets arrive intact.
        loadUrl("javascript:injectCustomStyle('" + toJsString(style) + "')");
    }

    /**
     * Escapes a value for a single-quoted JavaScript literal that is itself part of a javascript:
     * URL, working one character at a time. Characters that could close the literal, end the line
     * or be read as URL escapes are replaced by JavaScript escape sequences, which the script
     * parses back into the original characters. For example, 50% "off" becomes 50\x25 \"off\".
     */
    private static String toJsString(String value) {
        // String.valueOf turns a null reference into the text null, so null input produces those
        // four letters.
        String s = String.valueOf(value);
        // Starting capacity leaves room for a few escapes; each escaped character grows by one to
        // five characters.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        // Walks UTF-16 units; characters outside the basic plane arrive as surrogate pairs, which
        // are above 0x20 and are copied unchanged.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Backslash is handled here with the other characters, so an escape already present in
            // the input is never read as one by the script.
            switch (c) {
                // Doubling the backslash keeps the input's own text intact: the two characters \
                // and n in the input arrive as \ and n, not as a newline.
                case '\\': sb.append("\\\\"); break;
                // A raw single quote would close the literal the page receives, so it is escaped.
                case '\'': sb.append("\\'"); break;
                // \" parses back to a plain double quote, so escaping it leaves the received text
                // unchanged.
                case '"': sb.append("\\\""); break;
                // A raw line break cannot appear inside a JavaScript string literal, so it is
                // written as the escape \n; the carriage return below is handled the same way.
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Written as \x25 so the javascript: URL holds no raw percent sign, which could
                // otherwise be taken with the next two characters as a URL escape: 50%20 would
                // reach the script as 50 followed by a space.
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\x2028".substring(0, 0)).append("\\u2028"); break;
                // U+2029 PARAGRAPH SEPARATOR is treated the same way for the same reason.
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    // Any other control character below 0x20, such as a tab (0x09), becomes a
                    // two-digit hex escape, here \x09.
                    if (c < 0x20) {
                        // %02x always gives exactly two lower-case hex digits for these values, so
                        // 0x1b becomes \x1b.
                        sb.append(String.format("\\x%02x", (int) c));
                    } else {
                        // Everything else, including non-ASCII letters, is copied as is.
                        sb.append(c);
                    }
            }
        }
        // The result contains no raw quote, backslash, line break or percent sign, so it can be
        // placed between single quotes in a javascript: URL.
        return sb.toString();
    }

    /**
     * Moves cues up or back when player controls cover the bottom of the view. The page's
     * setUIOnTop adds or removes the ui-up class, which gives #subtitles a 50px bottom padding. It
     * then shifts each region div, or each sub div when there are no regions, by its share of that
     * padding. In a 720px container, a cue with top at 80% (576px) moves up 576*50/720 = 40px,
     * while one at the top stays put. A region with top 0 and height 100% is not translated; the
     * container's bottom margin is set instead.
     */
    public final void setUiOnTop(boolean up) {
        // Kept even when the call below is skipped, so callers can read back the requested state.
        this.uiOnTop = up;
        // Calls made before pageLoaded is true are dropped, not queued, and nothing in this class
        // resends the stored flag later.
        if (pageLoaded) {
            // An explicit true or false makes the page animate the move over 0.5s; the cue
            // functions call setUIOnTop with no argument, which clears the transition so new cues
            // jump straight into place.
            if (up) {
                // Raising: the lower a cue sits, the further it moves, in proportion to its top
                // position.
                this.loadUrl("javascript:setUIOnTop(true)");
            } else {
                // Lowering: the class is removed and each region's translate is reset to 0px,
                // animated over the same 0.5s.
                this.loadUrl("javascript:setUIOnTop(false)");
            }
        }
    }

    // Disable touch events as the web page is for display only
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false reports every touch as not handled, so this view consumes no touch
        // events.
        return false;
    }

    // Disable overscroll
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Reports no overscroll and never calls the superclass, so no overscroll effect or scroll
        // change happens.
        return false;
    }

    /**
     * Left empty so neither code nor the page can move the view; cue positions computed against
     * the view stay valid.
     */
    @Override
    public final void scrollTo(int x, int y) {
    }
}
