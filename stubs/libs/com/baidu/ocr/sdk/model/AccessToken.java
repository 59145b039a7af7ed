// Stand-in for Baidu OCR's AccessToken (com.baidu.ocr.sdk.model), a vendor service that is not
// rebuilt: the token an OCR initialisation hands out.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
