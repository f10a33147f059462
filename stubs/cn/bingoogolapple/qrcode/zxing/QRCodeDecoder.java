/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, this version not on Maven Central; camera scanning and QR decoding are not rebuilt): decodes nothing (null: no code found). */
package cn.bingoogolapple.qrcode.zxing;

public class QRCodeDecoder {

    public static String syncDecodeQRCode(String picturePath) {
        return null;
    }
}
