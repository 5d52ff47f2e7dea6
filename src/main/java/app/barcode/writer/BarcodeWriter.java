/*
 * Encodes text into a ZXing BitMatrix by choosing the ZXing writer that matches the requested
 * format, covering thirteen formats. A new writer is created on every call, so no encoder state is
 * shared between calls. ZXing's checked WriterException is turned into this package's
 * WriterException, keeping only its message. A format without a case raises
 * IllegalArgumentException instead.
 */
package app.barcode.writer;

import com.google.zxing.BarcodeFormat;

import com.google.zxing.aztec.AztecWriter;

import com.google.zxing.datamatrix.DataMatrixWriter;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;

import com.google.zxing.pdf417.PDF417Writer;

import com.google.zxing.qrcode.QRCodeWriter;

public final class BarcodeWriter implements Writer {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        com.google.zxing.Writer encoderClass;
        switch (format) {
            case AZTEC:
                encoderClass = new AztecWriter();
                break;
            case CODABAR:
                encoderClass = new CodaBarWriter();
                break;
            case CODE_128:
                encoderClass = new Code128Writer();
                break;
            case CODE_39:
                encoderClass = new Code39Writer();
                break;
            case CODE_93:
                encoderClass = new Code93Writer();
                break;
            case DATA_MATRIX:
                encoderClass = new DataMatrixWriter();
                break;
            case EAN_13:
                encoderClass = new EAN13Writer();
                break;
            case EAN_8:
                encoderClass = new EAN8Writer();
                break;
            case ITF:
                encoderClass = new ITFWriter();
                break;
            case PDF_417:
                encoderClass = new PDF417Writer();
                break;
            case QR_CODE:
                encoderClass = new QRCodeWriter();
                break;
            case UPC_A:
                encoderClass = new UPCAWriter();
                break;
            case UPC_E:
                encoderClass = new UPCEWriter();
                break;
            // Other BarcodeFormat values, such as MAXICODE, RSS_14 and UPC_EAN_EXTENSION, end up
            // here.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        try {
            // The overload without hints is used, so each writer falls back to its own default
            // margin, error correction and character set. Runtime exceptions from the writer, such
            // as IllegalArgumentException for contents a format cannot hold, pass through
            // unchanged.
            return encoderClass.encode(contents, format, width, height);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage());
        }
    }
}
