/*
 * Parses an XML limits document with SAX into a LimitsConfig of bitrate caps. LimitsXmlHandler
 * builds a fresh LimitsConfig in startDocument, gathers each element's text in a buffer and acts
 * when each element ends. Score and bitrate values go into lists or per-element fields, and they
 * are applied to scores or to id and level combinations when their section closes. Values reset to
 * -1 at each limit or section start, so an absent element is skipped, and a bad number or
 * mismatched list only sets error without stopping the parse.
 */
package com.telvanex.voplayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class LimitsConfigParser {

    public final class LimitsConfig {
        /**
         * Score to bitrate cap, filled from limits_per_score sections; HashMap.put lets a repeated
         * score overwrite the earlier entry.
         */
        public HashMap bitrateByScore;
        public HashMap bitrates;
        /**
         * Stays -1 until an hw_bitrate outside any section parses.
         */
        public int defaultBitrate;
        /**
         * Stays -1 unless a fallback_bitrate element parses.
         */
        public int fallbackBitrate;
        public HashMap hwBitrates;
        public HashMap swBitrates;

        // Keys are "id;level" when both are given, otherwise just "id"; the first value stored wins.
        public final void putBitrate(int value, String id, String level) {
            String separator;
            if (id != null && level != null) {
                separator = ";";
            } else {
                separator = null;
            }
            String key;
            if (separator != null) {
                // For example, id a and level 29 give the key "a;29".
                key = new String(id + separator + level);
            } else if (id == null) {
                return;
            } else {
                key = new String(id);
            }
            // The first value wins, so an earlier limit_per_ids section takes priority over later
            // ones for the same key.
            if (this.bitrates.containsKey(key)) {
                return;
            }
            this.bitrates.put(key, Integer.valueOf(value));
        }

        /**
         * Same keying and first-wins rule as putBitrate, applied to hwBitrates.
         */
        public final void putHwBitrate(int value, String id, String level) {
            String separator;
            if (id != null && level != null) {
                separator = ";";
            } else {
                separator = null;
            }
            String key;
            if (separator != null) {
                key = new String(id + separator + level);
            } else if (id == null) {
                return;
            } else {
                key = new String(id);
            }
            if (this.hwBitrates.containsKey(key)) {
                return;
            }
            this.hwBitrates.put(key, Integer.valueOf(value));
        }

        /**
         * Same keying and first-wins rule as putBitrate, applied to swBitrates.
         */
        public final void putSwBitrate(int value, String id, String level) {
            String separator;
            if (id != null && level != null) {
                separator = ";";
            } else {
                separator = null;
            }
            String key;
            if (separator != null) {
                key = new String(id + separator + level);
            } else if (id == null) {
                return;
            } else {
                key = new String(id);
            }
            if (this.swBitrates.containsKey(key)) {
                return;
            }
            this.swBitrates.put(key, Integer.valueOf(value));
        }
    }

    /**
     * Both nested classes are inner classes, so the handler, and every config it builds, belongs
     * to a LimitsConfigParser instance.
     */
    public final class LimitsXmlHandler extends DefaultHandler {
        /**
         * Filled by id and level elements; cleared at each section start, and by apply_to_ids and
         * android_versions respectively.
         */
        public final ArrayList ids = new ArrayList<>();
        public final ArrayList levels = new ArrayList<>();
        /**
         * Parallel lists: entry i of bitrateList pairs with entry i of scoreList.
         */
        public final ArrayList bitrateList = new ArrayList<>();
        public final ArrayList scoreList = new ArrayList<>();
        /**
         * Set when a number fails to parse or the score lists differ in size; parsing carries on
         * regardless.
         */
        public boolean error = false;
        /**
         * Also holds whitespace seen since the previous end tag, which is why each value is
         * trimmed before use.
         */
        public StringBuffer s;
        public LimitsConfig limits;
        /**
         * -1 means not given; reset at each limit and each section start.
         */
        public int bitrate = 0, swBitrate = 0, hwBitrate = 0, score = 0;
        // True while inside a "limits_per_score" or "limit_per_ids" section.
        public boolean bIds = false;

        @Override
        public final void characters(char[] ch, int start, int length) {
            this.s.append(new String(ch, start, length));
        }

        @Override
        public final void endDocument() throws SAXException {
        }

        @Override
        public final void endElement(String uri, String localName, String qName) throws SAXException {
            StringBuffer stringBuffer = this.s;
            // A limit is kept only when both score and bitrate are present; score 80 with bitrate
            // 3000 appends 80 and 3000 at the same index.
            if (localName.equals("limit")) {
                if (this.bitrate >= 0 && this.score >= 0) {
                    this.scoreList.add(Integer.valueOf(this.score));
                    this.bitrateList.add(Integer.valueOf(this.bitrate));
                }
            } else if (localName.equals("limits_per_score")) {
                int bitrateCount = this.bitrateList.size();
                int scoreCount = this.scoreList.size();
                this.bIds = false;
                // With equal sizes each pair goes into bitrateByScore; otherwise the section adds
                // nothing and error is set.
                if (bitrateCount == scoreCount) {
                    for (int i = 0; i < bitrateCount; i++) {
                        LimitsConfig limitsConfig = this.limits;
                        Integer scoreValue = (Integer) this.scoreList.get(i);
                        Integer bitrateValue = (Integer) this.bitrateList.get(i);
                        limitsConfig.bitrateByScore.put(scoreValue, bitrateValue);
                    }
                } else {
                    this.error = true;
                }
            } else if (localName.equals("limit_per_ids")) {
                this.bIds = false;
                // Each id is combined with each level, so ids a and b with levels 28 and 29 store
                // a;28, a;29, b;28 and b;29 for each bitrate kind given.
                for (int i = 0; i < this.ids.size(); i++) {
                    String id = (String) this.ids.get(i);
                    if (this.levels.size() > 0) {
                        for (int j = 0; j < this.levels.size(); j++) {
                            String level = (String) this.levels.get(j);
                            // Only the last bitrate, sw_bitrate and hw_bitrate seen in the section
                            // apply, to every id and level.
                            int bitrateValue = this.bitrate;
                            if (bitrateValue >= 0) {
                                this.limits.putBitrate(bitrateValue, id, level);
                            }
                            int swBitrateValue = this.swBitrate;
                            if (swBitrateValue >= 0) {
                                this.limits.putSwBitrate(swBitrateValue, id, level);
                            }
                            int hwBitrateValue = this.hwBitrate;
                            if (hwBitrateValue >= 0) {
                                this.limits.putHwBitrate(hwBitrateValue, id, level);
                            }
                        }
                    } else {
                        // Without levels the id alone is the key.
                        int bitrateValue = this.bitrate;
                        if (bitrateValue >= 0) {
                            this.limits.putBitrate(bitrateValue, id, null);
                        }
                        int swBitrateValue = this.swBitrate;
                        if (swBitrateValue >= 0) {
                            this.limits.putSwBitrate(swBitrateValue, id, null);
                        }
                        int hwBitrateValue = this.hwBitrate;
                        if (hwBitrateValue >= 0) {
                            this.limits.putHwBitrate(hwBitrateValue, id, null);
                        }
                    }
                }
            } else if (localName.equals("score")) {
                // A bad number sets error and keeps the previous score.
                String text = stringBuffer.toString().trim();
                try {
                    this.score = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    this.error = true;
                }
            } else if (localName.equals("fallback_bitrate")) {
                String text = stringBuffer.toString().trim();
                try {
                    this.limits.fallbackBitrate = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    this.error = true;
                }
            } else if (localName.equals("bitrate")) {
                String text = stringBuffer.toString().trim();
                try {
                    this.bitrate = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    this.error = true;
                }
            } else if (localName.equals("sw_bitrate")) {
                String text = stringBuffer.toString().trim();
                try {
                    this.swBitrate = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    this.error = true;
                }
            } else if (localName.equals("hw_bitrate")) {
                String text = stringBuffer.toString().trim();
                try {
                    this.hwBitrate = Integer.parseInt(text);
                    // Outside a section the value also becomes defaultBitrate, so a top-level
                    // hw_bitrate acts as the default.
                    if (!this.bIds) {
                        this.limits.defaultBitrate = Integer.parseInt(text);
                    }
                } catch (NumberFormatException e) {
                    this.error = true;
                }
            } else if (localName.equals("id")) {
                // Ids accumulate until a section start or apply_to_ids start clears them.
                this.ids.add(stringBuffer.toString().trim());
            } else if (localName.equals("level")) {
                this.levels.add(stringBuffer.toString().trim());
            }
            // Runs after every end tag, unrecognised ones included, so the next element's text
            // starts empty.
            this.s = new StringBuffer();
        }

        @Override
        public final void startDocument() throws SAXException {
            // Each document gets a fresh config with empty maps, so one handler can parse more
            // than one document.
            this.error = false;
            this.s = new StringBuffer();
            LimitsConfig limitsConfig = new LimitsConfig();
            limitsConfig.bitrateByScore = null;
            limitsConfig.bitrates = null;
            limitsConfig.swBitrates = null;
            limitsConfig.hwBitrates = null;
            // -1 marks a default or fallback that the document never set.
            limitsConfig.defaultBitrate = -1;
            limitsConfig.fallbackBitrate = -1;
            limitsConfig.bitrateByScore = new HashMap<>();
            limitsConfig.bitrates = new HashMap<>();
            limitsConfig.swBitrates = new HashMap<>();
            limitsConfig.hwBitrates = new HashMap<>();
            this.limits = limitsConfig;
        }

        @Override
        public final void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            // A limit resets only the values and keeps the section's lists, so its score and
            // bitrate are appended to them.
            if (localName.equals("limit")) {
                this.bitrate = -1;
                this.swBitrate = -1;
                this.hwBitrate = -1;
                this.score = -1;
            } else if (localName.equals("limits_per_score") || localName.equals("limit_per_ids")) {
                this.bitrate = -1;
                this.swBitrate = -1;
                this.hwBitrate = -1;
                this.score = -1;
                this.bitrateList.clear();
                this.scoreList.clear();
                this.ids.clear();
                this.levels.clear();
                this.bIds = true;
            } else if (localName.equals("android_versions")) {
                this.levels.clear();
            } else if (localName.equals("apply_to_ids")) {
                this.ids.clear();
            }
        }
    }
}
