// Stand-in for Baidu OCR's OcrResponseResult (com.baidu.ocr.sdk.model), a vendor service that is not
// rebuilt: the JSON reply of a licence recognition, whose "words_result" maps each field name to
// {"words": text}.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
