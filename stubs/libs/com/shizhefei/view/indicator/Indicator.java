// Replacement for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator), which no
// registry serves for the androidx ViewPager: a row of tab views, one per page, made by an
// adapter; the current one is selected (View.setSelected) and a click on a tab reports it.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
