package app.barcode.writer;

import app.factory.UpcAWriter;

import aztec.AztecWriter;

import metadata.resolve.DataMatrixWriter;

import com.google.zxing.common.BitMatrix;

import oned.CodabarWriter;
import oned.Code128Writer;
import oned.Code39Writer;
import oned.Code93Writer;
import oned.Ean13Writer;
import oned.Ean8Writer;
import oned.ItfWriter;
import oned.UpcEWriter;

import pdf417.Pdf417Writer;

import qrcode.QrCodeWriter;

/**
 * Dispatches to a format-specific writer; a new writer is built on every call, so no writer
 * instance is reused between calls.
 */
public final class BarcodeWriter implements Writer {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        Writer encoderClass;
        // Any format not listed here throws IllegalArgumentException rather than WriterException,
        // so a caller catching only WriterException sees it propagate.
        switch (format) {
            case AZTEC:
                encoderClass = new AztecWriter(4);
                break;
            case CODABAR:
                encoderClass = new CodabarWriter();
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
                encoderClass = new DataMatrixWriter(9);
                break;
            case EAN_13:
                encoderClass = new Ean13Writer();
                break;
            case EAN_8:
                encoderClass = new Ean8Writer();
                break;
            case ITF:
                encoderClass = new ItfWriter();
                break;
            case PDF_417:
                encoderClass = new Pdf417Writer();
                break;
            case QR_CODE:
                encoderClass = new QrCodeWriter();
                break;
            case UPC_A:
                encoderClass = new UpcAWriter(6);
                break;
            case UPC_E:
                encoderClass = new UpcEWriter();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Contents, format and size pass through unchanged; checks on them and any WriterException
        // come from the chosen writer.
        return encoderClass.encode(contents, format, width, height);
    }
}
