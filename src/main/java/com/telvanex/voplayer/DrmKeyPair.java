package com.telvanex.voplayer;

/**
 * Holds a StyledCharacter and a CharByteIntRecord built from the constructor arguments. styleFlags
 * ends up in style, and charDescriptor in marker.
 */
public class DrmKeyPair {
    public final StyledCharacter styledCharacter;
    public final CharByteIntRecord charRecord;

    public DrmKeyPair(byte styleBackColor, int styleForeColor, byte styleFlags, byte charCode1, int charCode2, char charDescriptor) {
        StyledCharacter styled = new StyledCharacter(styleBackColor, styleForeColor);
        styled.style = styleFlags;
        this.styledCharacter = styled;
        CharByteIntRecord record = new CharByteIntRecord(charCode1, charCode2);
        record.marker = charDescriptor;
        this.charRecord = record;
    }
}
