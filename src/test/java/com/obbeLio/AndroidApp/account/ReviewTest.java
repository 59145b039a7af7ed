package com.obbeLio.AndroidApp.account;

import android.content.Intent;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.ReviewStateActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The review status, refreshed until a decision, and resubmitting after a rejection. */
public class ReviewTest extends AccountTestBase {
    private static final String PHONE = "13800000103";

    private ReviewStateActivity open(String from) {
        signIn(PHONE);
        Map<String, String> myMap = new HashMap<>();
        myMap.put("type", "0");
        myMap.put("refuseReason", "");
        myMap.put("remarks", "");
        return start(ReviewStateActivity.class, intent(ReviewStateActivity.class)
                .putExtra("myMap", (HashMap<String, String>) myMap).putExtra("class", from));
    }

    private void refresh(ReviewStateActivity review) {
        click(review, R.id.refreshL);
        waitFor(() -> review.findViewById(R.id.refreshL).isClickable());
    }

    @Test
    public void refreshShowsThePendingReviewUntilItIsApprovedThenOpensHome() {
        ReviewStateActivity review = open("NewRegisterAcc_twoActivity");
        assertEquals("正在审核中", text(review, R.id.reviewState));
        assertFalse(shown(review, R.id.reviewBtn));
        refresh(review);
        assertEquals("正在审核中", text(review, R.id.reviewState));
        assertNull(nextStarted());
        user(PHONE).put("userTypeState", "3");
        refresh(review);
        assertEquals("0", waitForStarted(RaiN_HomeActivity.class).getStringExtra("itemIndex"));
        assertEquals("1", PreferenceUtils.getPrefString(app, "isLogin", ""));
    }

    @Test
    public void aRejectionShowsItsReasonAndResubmitReturnsToTheEnterpriseScreen() {
        ReviewStateActivity review = open("RegisterAcc_TwoActivity");
        user(PHONE).put("userTypeState", "2");
        user(PHONE).put("refuseReason", "身份证照片不清晰");
        user(PHONE).put("remarks", "请重新拍摄");
        refresh(review);
        assertEquals("申请被驳回", text(review, R.id.reviewState));
        Intent rejected = waitForStarted(ReviewStateActivity.class);
        // The rejected screen takes this one's place, so back does not show it again.
        assertTrue(review.isFinishing());
        ReviewStateActivity again = start(ReviewStateActivity.class, rejected);
        assertEquals("申请被驳回", text(again, R.id.reviewState));
        assertEquals("身份证照片不清晰", text(again, R.id.reviewCause));
        assertEquals("请重新拍摄", text(again, R.id.reviewNote));
        assertTrue(shown(again, R.id.reviewBtn));
        assertFalse(shown(again, R.id.refreshL));
        click(again, R.id.reviewBtn);
        assertEquals("1", waitForStarted(RegisterAcc_TwoActivity.class).getStringExtra("type"));
    }
}
