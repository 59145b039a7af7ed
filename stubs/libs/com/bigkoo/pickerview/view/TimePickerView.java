// Replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
// serves: a wheel for each of year (1900-2100), month, day, hour, minute and second that the
// builder's type shows, opening on the current time. The day wheel follows the chosen month's
// length; each time a wheel comes to rest the change listener gets the date shown, and confirm
// hands that date to the select listener. Fields without a wheel keep the opening time's values.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar opened = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        OnItemSelectedListener changed = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            wheels[i] = addWheel();
            wheels[i].setOnItemSelectedListener(changed);
            if (i != 2) {
                int first = i == 0 ? options.startYear : i == 1 ? 1 : 0;
                int last = i == 0 ? options.endYear : i == 1 ? 12 : i == 3 ? 23 : 59;
                wheels[i].setAdapter(new ArrayWheelAdapter<>(labelled(first, last, i)));
                wheels[i].setCurrentItem(value(i, opened) - first);
            }
        }
        fillDays();
        if (wheels[2] != null) {
            wheels[2].setCurrentItem(opened.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), getClickView());
        }
    }

    private void fillDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(chosen(0), chosen(1) - 1, 1);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(labelled(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), 2)));
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(chosen(0), chosen(1) - 1, 1, chosen(3), chosen(4), chosen(5));
        date.set(Calendar.DAY_OF_MONTH, Math.min(chosen(2), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return date.getTime();
    }

    /**
     * The value a field's wheel shows, or the opening time's value where there is no wheel.
     */
    private int chosen(int field) {
        if (wheels[field] == null) {
            return value(field, opened);
        }
        int first = field == 0 ? mPickerOptions.startYear : field == 1 || field == 2 ? 1 : 0;
        return first + wheels[field].getCurrentItem();
    }

    private static int value(int field, Calendar calendar) {
        return calendar.get(FIELDS[field]) + (field == 1 ? 1 : 0);
    }

    private static List<String> labelled(int first, int last, int field) {
        List<String> items = new ArrayList<>();
        for (int n = first; n <= last; n++) {
            items.add((field >= 3 ? String.format("%02d", n) : String.valueOf(n)) + LABELS[field]);
        }
        return items;
    }
}
