package com.obbeLio.AndroidApp.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The area table (id, parent id, name), built from the area list asset when the database is
 * created: provinces under parent 0, cities under their province, districts under their city,
 * numbered in the asset's order. A null name keeps the database in memory.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String AREA_FILE = "areas.json";
    private final Context context;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE area (id INTEGER PRIMARY KEY, parent_id INTEGER NOT NULL, name TEXT NOT NULL)");
        db.execSQL("CREATE INDEX area_parent ON area (parent_id)");
        String json = new GetJsonDataUtil().getJson(context, AREA_FILE);
        List<JsonBean> provinces = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        if (provinces == null) {
            return;
        }
        int id = 0;
        for (JsonBean province : provinces) {
            int provinceId = insert(db, ++id, 0, province.getPickerViewText());
            if (province.getCityList() == null) {
                continue;
            }
            for (JsonBean.CityBean city : province.getCityList()) {
                int cityId = insert(db, ++id, provinceId, city.getName());
                if (city.getArea() == null) {
                    continue;
                }
                for (String area : city.getArea()) {
                    insert(db, ++id, cityId, area);
                }
            }
        }
    }

    private int insert(SQLiteDatabase db, int id, int parentId, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("parent_id", parentId);
        values.put("name", name);
        db.insert("area", null, values);
        return id;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS area");
        onCreate(db);
    }

    /**
     * The areas under parentId in the asset's order: 0 gives the provinces; null gives none.
     */
    public List<AreaClass> getAreaByID(Integer parentId) {
        List<AreaClass> list = new ArrayList<>();
        if (parentId == null) {
            return list;
        }
        Cursor cursor = getReadableDatabase().query("area", new String[]{"id", "name"}, "parent_id = ?",
                new String[]{String.valueOf(parentId)}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new AreaClass(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
