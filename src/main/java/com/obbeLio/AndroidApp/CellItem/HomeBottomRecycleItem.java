package com.obbeLio.AndroidApp.CellItem;

/**
 * One row of the home screen's message list: an announcement (type 1) or another message.
 */
public class HomeBottomRecycleItem {
    private String title;
    private String time;
    private int id;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
