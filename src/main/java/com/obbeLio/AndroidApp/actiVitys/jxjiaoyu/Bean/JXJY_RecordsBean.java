/*
 * Holds one record entry as four strings (ID, title, time, image URL) that never come back as
 * null. Each getter returns an empty string for an unset field, and each setter stores an empty
 * string in place of null.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean;

public class JXJY_RecordsBean {
    /**
     * These fields are package-private and start as null, so code in the same package that reads
     * them directly skips the empty-string guard the getters apply.
     */
    String ID,title,time,imageUrl;

    public String getID() {
        if (ID == null) {
            return "";
        }
        return ID;
    }

    public void setID(String ID) {
        if (ID == null) {
            ID = "";
        }
        this.ID = ID;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        this.title = title;
    }

    public String getTime() {
        if (time == null) {
            return "";
        }
        return time;
    }

    public void setTime(String time) {
        if (time == null) {
            time = "";
        }
        this.time = time;
    }

    public String getImageUrl() {
        if (imageUrl == null) {
            return "";
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.imageUrl = imageUrl;
    }
}
