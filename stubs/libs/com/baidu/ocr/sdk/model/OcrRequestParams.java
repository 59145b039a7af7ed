// Stand-in for Baidu OCR's OcrRequestParams (com.baidu.ocr.sdk.model), a vendor service that is
// not rebuilt: the image a licence recognition reads.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
