package app.barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Contract for turning text into a BitMatrix barcode of a given format, width and height.
 */
public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException;
}
