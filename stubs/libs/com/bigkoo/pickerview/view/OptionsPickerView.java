// Replacement for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no
// registry serves: two or three linked wheels (for example province, city, district). The second
// wheel shows the list for the first wheel's item and the third the list for the first two; when
// an outer wheel comes to rest the inner ones are refilled, keeping their index where it still
// exists. Confirm hands the three indexes (0 for an unused wheel) to the select listener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond();
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2Items == null ? WheelView.GONE : WheelView.VISIBLE);
        wheel3.setVisibility(options3Items == null ? WheelView.GONE : WheelView.VISIBLE);
        fillSecond();
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    options2Items == null ? 0 : wheel2.getCurrentItem(),
                    options3Items == null ? 0 : wheel3.getCurrentItem(), getClickView());
        }
    }

    private void fillSecond() {
        if (options2Items != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(itemAt(options2Items, wheel1.getCurrentItem())));
        }
        fillThird();
    }

    private void fillThird() {
        if (options3Items != null) {
            List<List<T>> lists = itemAt(options3Items, wheel1.getCurrentItem());
            wheel3.setAdapter(new ArrayWheelAdapter<>(itemAt(lists, wheel2.getCurrentItem())));
        }
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }
}
