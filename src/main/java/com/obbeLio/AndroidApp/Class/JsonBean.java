package com.obbeLio.AndroidApp.Class;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the area list asset, with its cities and their districts.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
