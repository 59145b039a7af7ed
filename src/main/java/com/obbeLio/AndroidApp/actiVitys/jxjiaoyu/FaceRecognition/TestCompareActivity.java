package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.api.Base_Header;

import org.simple.eventbus.EventBus;

/**
 * The face check in the middle of an exam (JY_TestActivity, at question 5). It allows three
 * tries: a match posts true under "isRealSucc_test"; the third failure posts false there, which
 * locks the exam for a while and closes it. Leaving early posts the tries left under
 * "isRealSuccBack", so the exam asks again at its next question.
 */
public class TestCompareActivity extends CompareActivity {
    private static final int MAX_TIMES = 3;
    private int leftTimes = MAX_TIMES;

    @Override
    protected void onCompared(boolean match) {
        if (match) {
            ToastUtils.show("认证成功");
            EventBus.getDefault().post(true, Base_Header.ISREAALSUCC_TEST);
            finish();
            return;
        }
        leftTimes--;
        if (leftTimes > 0) {
            tipTV.setText("认证失败，请正对屏幕重新认证，还可尝试" + leftTimes + "次");
        } else {
            ToastUtils.show("多次认证失败，暂时不允许进入考试，请稍后再来");
            EventBus.getDefault().post(false, Base_Header.ISREAALSUCC_TEST);
            finish();
        }
    }

    @Override
    protected void onGiveUp() {
        EventBus.getDefault().post(leftTimes, Base_Header.EVENBUS_ISREAALSUCCBACK);
    }
}
