// Stand-in for Baidu OCR's OCRError (com.baidu.ocr.sdk.exception), a vendor service that is not
// rebuilt: why an OCR call failed, with an error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OCRError[" + errorCode + "] " + getMessage();
    }
}
