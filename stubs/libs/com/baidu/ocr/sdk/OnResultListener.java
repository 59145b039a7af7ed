// Stand-in for Baidu OCR's OnResultListener (com.baidu.ocr.sdk), a vendor service that is not
// rebuilt: told, on the main thread, the result of an OCR call or its error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
