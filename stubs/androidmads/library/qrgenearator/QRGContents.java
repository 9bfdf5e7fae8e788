// Stand-in for the QR generator library's QRGContents, which no registry here serves:
// only the content type that QrCodeActivity passes.
package androidmads.library.qrgenearator;

public final class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
