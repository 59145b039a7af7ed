package com.obbeLio.AndroidApp.education;

import android.content.Intent;

import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.ReplenishMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.TrainingPlanActivity;

import org.junit.Test;

import java.io.File;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The identity documents, read by OCR, before continuing education. */
public class DocumentsTest extends EducationTestBase {

    @Test
    public void documentsWhoseCardsAgreeAreSavedAndOpenThePlan() throws Exception {
        Map<String, Object> user = signIn("13800009001");
        RaiN_HomeActivity home = start(RaiN_HomeActivity.class, new Intent(app, RaiN_HomeActivity.class).putExtra("itemIndex", "0"));
        click(home, R.id.img_JY);
        clickPopup(R.id.okay);
        ReplenishMsgActivity docs = next(ReplenishMsgActivity.class);
        assertEquals("补充资料信息", text(docs, R.id.txtTitle));
        click(docs, R.id.submitBtn);
        assertEquals("请上传身份证头像页", latestToast());

        // A card the OCR cannot read leaves its slot empty.
        pickPhoto(docs, R.id.idCard_back, null);
        assertFalse(docs.findViewById(R.id.ly_bg).isShown());
        click(docs, R.id.submitBtn);
        assertEquals("请上传身份证头像页", latestToast());

        pickPhoto(docs, R.id.idCard_back, cardWords("姓名", "李明", "公民身份号码", CARD_NUMBER));
        assertEquals("李明", text(docs, R.id.tv_userName));
        assertEquals(CARD_NUMBER, text(docs, R.id.tv_userNumber));
        click(docs, R.id.submitBtn);
        assertEquals("请上传身份证国徽", latestToast());
        // An upload that fails leaves its slot empty too.
        backend.on("upLoadImgs", call -> Backend.fail("上传失败"));
        pickPhoto(docs, R.id.idCard, null);
        click(docs, R.id.submitBtn);
        assertEquals("请上传身份证国徽", latestToast());
        backend.on("upLoadImgs", call -> Backend.ok("img", call.fileUrls));
        pickPhoto(docs, R.id.idCard, null);
        pickPhoto(docs, R.id.driverImg, cardWords("姓名", "李敏", "证号", CARD_NUMBER));
        click(docs, R.id.submitBtn);
        assertEquals("请上传驾驶证副页", latestToast());
        pickPhoto(docs, R.id.driverImg_back, null);
        click(docs, R.id.submitBtn);
        assertEquals("身份证与驾驶证不符，请重新上传清晰图片", latestToast());
        pickPhoto(docs, R.id.driverImg, cardWords("姓名", "李明", "证号", CARD_NUMBER));
        pickPhoto(docs, R.id.zgzImg, null);
        click(docs, R.id.submitBtn);
        waitFor(docs::isFinishing);
        assertEquals("资料补充成功，请进行继续教育培训", latestToast());

        assertEquals(2, user.get("cardImg").toString().split(",").length);
        assertEquals(2, user.get("licenseImg").toString().split(",").length);
        assertTrue(user.get("certificateImg").toString().startsWith("http://127.0.0.1:8866/files/"));
        assertEquals("李明", SPUtil.get(app, "901idCardName", ""));
        assertEquals(CARD_NUMBER, SPUtil.get(app, "901idCardNumber", ""));
        assertTrue(new File((String) SPUtil.get(app, "901idCardFile", "")).isFile());

        click(home, R.id.img_JY);
        waitForStarted(TrainingPlanActivity.class);
    }
}
