// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a vendor service that is not rebuilt. It
// recognises nothing by itself:
// - initAccessToken always succeeds and hands out a fresh token.
// - A recognition (ID card, driving licence, vehicle licence) needs that token and an existing
//   image file. It then answers with what the run handed over beforehand through the stand-in-only
//   entry point OCR.handOver(words). It answers an OCRError when nothing was handed over.
// - OCR.handOver(Map<String, String> words) gives the field names and texts that the NEXT
//   recognition reads on its card. That recognition consumes them, and handOver(null) clears them.
//   The field names are those of Baidu's replies: ID card front "姓名", "性别", "民族", "出生",
//   "住址", "公民身份号码"; ID card back "签发机关", "签发日期", "失效日期" (yyyyMMdd); driving
//   licence "姓名", "证号", ...; vehicle licence "所有人", "号牌号码", ...
// - The reply's JSON is {"log_id": n, "words_result_num": n, "words_result": {name: {"words":
//   text}}}.
// - Every answer reaches its listener later, on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class OCR {
    private static OCR instance;
    private static Map<String, String> handedOver;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Stand-in only: what the next recognised card shows, field name to text; null clears it.
     */
    public static synchronized void handOver(Map<String, String> words) {
        handedOver = words == null ? null : new LinkedHashMap<>(words);
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final AccessToken token = new AccessToken("24." + UUID.randomUUID().toString().replace("-", "") + ".2592000");
        synchronized (this) {
            accessToken = token;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final Object answer = recognise(params.getImageFile());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof OCRError) {
                    listener.onError((OCRError) answer);
                } else {
                    listener.onResult(new IDCardResult((String) answer));
                }
            }
        });
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answerLicence(recognise(params.getImageFile()), listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answerLicence(recognise(params.getImageFile()), listener);
    }

    private void answerLicence(final Object answer, final OnResultListener<OcrResponseResult> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof OCRError) {
                    listener.onError((OCRError) answer);
                } else {
                    listener.onResult(new OcrResponseResult((String) answer));
                }
            }
        });
    }

    /**
     * The reply's JSON, or the OCRError to answer.
     */
    private Object recognise(File image) {
        synchronized (this) {
            if (accessToken == null) {
                return new OCRError(110, "Access token invalid or no longer valid");
            }
        }
        if (image == null || !image.isFile()) {
            return new OCRError(216201, "image file not found: " + image);
        }
        Map<String, String> words;
        synchronized (OCR.class) {
            words = handedOver;
            handedOver = null;
        }
        if (words == null) {
            return new OCRError(216633, "nothing recognised: no card content was handed over to the OCR stand-in");
        }
        try {
            JSONObject result = new JSONObject();
            for (Map.Entry<String, String> word : words.entrySet()) {
                result.put(word.getKey(), new JSONObject().put("words", word.getValue()));
            }
            return new JSONObject()
                    .put("log_id", System.currentTimeMillis())
                    .put("words_result_num", words.size())
                    .put("words_result", result)
                    .toString();
        } catch (JSONException e) {
            return new OCRError(282000, e.toString());
        }
    }
}
