package com.obbeLio.AndroidApp.Class.ORC_Baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Baidu OCR for the front of an ID card and for a driving licence. A success reports the holder's
 * "name" and card number "idNumStr" (the licence number for a driving licence); a failure reports
 * "msg". Callers set the listener after starting a recognition, so every report is posted to the
 * main thread and reaches the listener set by then. The id passed back is the request code.
 */
public class BaiDuOCRClass {
    public interface OCRListener {
        void successListener(int id, Map<String, String> resultMap);

        void errorListener(int id, Map<String, String> resultMap);
    }

    private OCRListener ocrListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setOCRListener(OCRListener listener) {
        ocrListener = listener;
    }

    public void ocrToken(Context context) {
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, context.getApplicationContext());
    }

    public void idCardORC(Context context, final int requestCode, int resultCode, String imagePath) {
        if (requestCode != 120 || resultCode != Activity.RESULT_OK) {
            report(requestCode, null, "not a recognition request");
            return;
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        param.setIdCardSide("front");
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                readWords(requestCode, result.getJsonRes(), "姓名", "公民身份号码");
            }

            @Override
            public void onError(OCRError error) {
                report(requestCode, null, error.getMessage());
            }
        });
    }

    public void driverORC(Context context, final int requestCode, int resultCode, String imagePath) {
        if (requestCode != 120 || resultCode != Activity.RESULT_OK) {
            report(requestCode, null, "not a recognition request");
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(imagePath));
        OCR.getInstance(context).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                readWords(requestCode, result.getJsonRes(), "姓名", "证号");
            }

            @Override
            public void onError(OCRError error) {
                report(requestCode, null, error.getMessage());
            }
        });
    }

    /**
     * Reads the name and number fields of a reply; a missing or empty one is a failure.
     */
    private void readWords(int requestCode, String json, String nameField, String numberField) {
        Map words = (Map) ((Map) JSONObject.parse(json)).get("words_result");
        String name = wordOf(words, nameField);
        String number = wordOf(words, numberField);
        if (name.isEmpty() || number.isEmpty()) {
            report(requestCode, null, "识别失败");
            return;
        }
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("name", name);
        resultMap.put("idNumStr", number);
        report(requestCode, resultMap, null);
    }

    private static String wordOf(Map words, String field) {
        Object item = words == null ? null : words.get(field);
        Object text = item instanceof Map ? ((Map) item).get("words") : null;
        return text == null ? "" : String.valueOf(text).trim();
    }

    private void report(final int id, final Map<String, String> resultMap, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ocrListener == null) {
                    return;
                }
                if (resultMap != null) {
                    ocrListener.successListener(id, resultMap);
                } else {
                    Map<String, String> errorMap = new HashMap<>();
                    errorMap.put("msg", error);
                    ocrListener.errorListener(id, errorMap);
                }
            }
        });
    }
}
