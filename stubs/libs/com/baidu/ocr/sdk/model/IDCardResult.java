// Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr.sdk.model), a vendor service that is not
// rebuilt: the JSON reply of an ID card recognition, whose "words_result" maps each field name to
// {"words": text}.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String jsonRes;

    public IDCardResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
