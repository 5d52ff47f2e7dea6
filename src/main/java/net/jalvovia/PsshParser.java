/*
 * Checks that a byte array forms one complete box of the expected shape and returns the bytes that
 * follow its data-size field, or null for any structural mismatch.
 */
package net.jalvovia;

import java.util.Arrays;

public abstract class PsshParser {
    public static byte[] parsePsshPayload(byte[] psshBox) {
        if (psshBox.length < 12) {
            return null;
        }
        // The first four bytes are a big-endian total length that must equal the array length
        // exactly.
        int boxLen = ((psshBox[0] & 255) << 24) | ((psshBox[1] & 255) << 16) | ((psshBox[2] & 255) << 8) | (psshBox[3] & 255);
        if (psshBox.length != boxLen) {
            return null;
        }
        byte b0 = psshBox[4];
        byte b1 = psshBox[5];
        byte b2 = psshBox[6];
        byte b3 = psshBox[7];
        if (b0 != 112 || b1 != 115 || b2 != 115 || b3 != 104) {
            return null;
        }
        // Byte 8 holds the version; bytes 9 to 11 hold the flags.
        int psshVersion = psshBox[8] & 255;
        if (psshVersion > 1) {
            return null;
        }
        // Version 0 places the 4-byte data size at offset 28. Version 1 puts a count at 28
        // followed by that many 16-byte entries, so a count of 2 moves the size to offset 64.
        int dataSizeOffset = 28;
        if (psshVersion == 1) {
            if (psshBox.length - 28 < 4) {
                return null;
            }
            int numKids = ((psshBox[28] & 255) << 24) | ((psshBox[29] & 255) << 16) | ((psshBox[30] & 255) << 8) | (psshBox[31] & 255);
            // Bounding the count by the remaining length keeps count*16 from overflowing and keeps
            // the offset inside the array.
            if (numKids < 0 || numKids > (psshBox.length - 32) / 16) {
                return null;
            }
            dataSizeOffset = 32 + (numKids * 16);
        }
        if (psshBox.length - dataSizeOffset < 4) {
            return null;
        }
        byte b02 = psshBox[dataSizeOffset];
        byte b12 = psshBox[dataSizeOffset + 1];
        byte b22 = psshBox[dataSizeOffset + 2];
        byte b32 = psshBox[dataSizeOffset + 3];
        // The payload runs from just after the size field to the end of the array; a 40-byte
        // version 0 box gives 8 bytes.
        int licenceRequestOffset = dataSizeOffset + 4;
        byte[] licenceRequestBytes = Arrays.copyOfRange(psshBox, licenceRequestOffset, psshBox.length);
        return licenceRequestBytes;
    }
}
