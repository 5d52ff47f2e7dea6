package com.telvanex.voplayer;

public final class StyledCharacter extends ByteIntRecord {

    // bit flags: 1 underline, 2 italic, 4 bold, 8 strikethrough
    public byte style;

    public StyledCharacter(byte mode, int color) {
        super(mode, color);
    }
}
