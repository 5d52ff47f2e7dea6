/*
 * Four error-correction levels, each with a two-bit code; FOR_BITS orders them so that a code
 * indexes its level, for example 2 gives H.
 */
package ui;

public enum ErrorCorrectionLevel
{
	L(0x01),
	M(0x00),
	Q(0x03),
	H(0x02);

	private static final ErrorCorrectionLevel[] FOR_BITS = { M, L, H, Q };

	private final int bits;

	ErrorCorrectionLevel(int bits)
	{
		this.bits = bits;
	}

	public final int getBits()
	{
		return bits;
	}
}
