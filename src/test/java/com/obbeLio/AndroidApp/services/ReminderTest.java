package com.obbeLio.AndroidApp.services;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.DueDateActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.InsuranceMsgactivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MileageMsgActivty;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MySettingActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.ReminderList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

/** The reminder settings (due dates, insurance, loans, mileage). */
public class ReminderTest extends ServicesTestBase {

    private void saved(long userId, long type, String item, String time, String content) {
        addRow("prompts", "userId", userId, "type", type, "item", item, "promptTime", time, "promptContent", content);
    }

    private Map<String, Object> reminder(long type, String item) {
        for (Map<String, Object> row : backend.store.where("prompts", "userId", 1)) {
            if (Long.valueOf(type).equals(row.get("type")) && item.equals(row.get("item"))) {
                return row;
            }
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void setDueDateRemindersFromTheSettings() throws Exception {
        signIn("13800000001");
        saved(1, 1, "主车行驶证", "2030-01-15", "");
        MySettingActivity settings = fromMineTab(R.id.setting, MySettingActivity.class);
        click(settings, R.id.reminderBtn);
        ReminderList kinds = start(ReminderList.class, waitForStarted(ReminderList.class));
        clickRow(kinds.findViewById(R.id.reminderRV), 0);
        DueDateActivity screen = start(DueDateActivity.class, waitForStarted(DueDateActivity.class));
        RecyclerView rows = screen.findViewById(R.id.reminderRV);
        waitFor(() -> rowText(rows, 0, R.id.rightTitle).equals("2030-01-15"));

        clickRow(rows, 4);
        tapPickerButton("submit");
        assertEquals(today(), rowText(rows, 4, R.id.rightTitle));
        ((EditText) rowView(rows, 6, R.id.bottomET)).setText("借款2万");
        click(screen, R.id.txtRight);

        waitFor(screen::isFinishing);
        assertEquals("保存成功", latestToast());
        assertEquals("2030-01-15", reminder(1, "主车行驶证").get("promptTime"));
        assertEquals(today(), reminder(1, "北斗续费").get("promptTime"));
        assertEquals("借款2万", reminder(1, "欠款").get("promptContent"));
        assertEquals(3, backend.store.where("prompts", "userId", 1).size());
    }

    @Test
    public void clearedDateAndTypedNoteAreSavedAsShown() {
        signIn("13800000001");
        saved(1, 1, "主车行驶证", "2030-01-15", "");
        saved(1, 1, "挂车行驶证", "2030-02-20", "");
        saved(1, 2, "货物险", "2030-03-01", "平安保险");
        DueDateActivity screen = start(DueDateActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.reminderRV);
        waitFor(() -> rowText(rows, 1, R.id.rightTitle).equals("2030-02-20"));

        ((EditText) rowView(rows, 6, R.id.bottomET)).setText("欠油费");
        clickRow(rows, 0);
        tapPickerButton("cancel");
        assertEquals("", rowText(rows, 0, R.id.rightTitle));
        assertEquals("欠油费", rowText(rows, 6, R.id.bottomET));
        click(screen, R.id.txtRight);

        waitFor(screen::isFinishing);
        assertNull(reminder(1, "主车行驶证"));
        assertEquals("2030-02-20", reminder(1, "挂车行驶证").get("promptTime"));
        assertEquals("欠油费", reminder(1, "欠款").get("promptContent"));
        // Saving the due dates leaves the insurance reminders as they were.
        assertEquals("平安保险", reminder(2, "货物险").get("promptContent"));
    }

    @Test
    public void insuranceCompanyIsCopiedToEveryRowOnlyWhenTyped() {
        signIn("13800000001");
        InsuranceMsgactivity screen = start(InsuranceMsgactivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.reminderRV);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.fyTV);
        assertEquals("请先输入投保公司名称", latestToast());

        type(screen, R.id.EDName, "人保财险");
        click(screen, R.id.fyTV);
        rows.scrollToPosition(6);
        waitFor(() -> rowText(rows, 6, R.id.bottomET).equals("人保财险"));
        rows.scrollToPosition(0);
        rowView(rows, 0, R.id.rightTitle).performClick();
        tapPickerButton("submit");
        click(screen, R.id.txtRight);

        waitFor(screen::isFinishing);
        List<Map<String, Object>> saved = backend.store.where("prompts", "userId", 1);
        assertEquals(7, saved.size());
        assertEquals(today(), reminder(2, "交强及车船税").get("promptTime"));
        assertEquals("人保财险", reminder(2, "司机险2").get("promptContent"));
        assertNull(reminder(2, "司机险2").get("promptTime"));
    }

    @Test
    public void mileageMustBeWholeKilometres() {
        signIn("13800000001");
        saved(1, 4, "机油", null, "120000");
        MileageMsgActivty screen = start(MileageMsgActivty.class, null);
        assertShown("里程数提醒", screen, R.id.txtTitle);
        RecyclerView rows = screen.findViewById(R.id.reminderRV);
        waitFor(() -> rowText(rows, 0, R.id.centerED).equals("120000"));

        ((EditText) rowView(rows, 1, R.id.centerED)).setText("8万公里");
        click(screen, R.id.txtRight);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals("120000", reminder(4, "机油").get("promptContent"));
        assertNull(reminder(4, "轮胎"));

        ((EditText) rowView(rows, 1, R.id.centerED)).setText("80000");
        click(screen, R.id.txtRight);
        waitFor(screen::isFinishing);
        assertEquals("80000", reminder(4, "轮胎").get("promptContent"));
        assertNull(reminder(4, "保养"));
    }
}
