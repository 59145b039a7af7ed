/*
 * Carries one training plan record: text fields, numeric fields such as price and hours, several
 * loosely typed Object fields and a nullable purchase flag. The getters and setters for title,
 * info, month, createTime, createUserName and videoId turn null into an empty string, so callers
 * of those getters get a non-null value. The int and double fields read as zero when never set.
 * The Object fields and the Boolean flag pass through unchanged and may be null.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean;

public class TrainingPlanBean {

    private int id;
    private String title;
    private String info;
    private String month;
    private int state;
    /**
     * The Object-typed fields url, img, size, format and videoIds get no null guard or conversion,
     * so callers must check for null and cast to whatever type was actually stored.
     */
    private Object url;
    private Object img;
    private int length;
    private Object size;
    /**
     * eduHours and price are doubles, so fractional values such as 1.5 hours are kept. A plan that
     * never had them set reads as 0.0, the same as an explicit zero.
     */
    private double eduHours;
    private double price;
    private Object format;
    private String createTime;
    private int createUserId;
    private String createUserName;
    private String videoId;
    private Object videoIds;
    private int courseState;
    /**
     * This is a boxed Boolean, not a boolean: it stays null until set, and unboxing the result of
     * getBuy() into a primitive boolean then throws NullPointerException.
     */
    private Boolean isBuy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        // Returning an empty string in place of null here, as in the other String getters, lets
        // display code concatenate or measure the result without a null check.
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

    public String getInfo() {
        if (info == null) {
            return "";
        }
        return info;
    }

    public void setInfo(String info) {
        if (info == null) {
            info = "";
        }
        this.info = info;
    }

    public String getMonth() {
        if (month == null) {
            return "";
        }
        return month;
    }

    public void setMonth(String month) {
        if (month == null) {
            month = "";
        }
        this.month = month;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Object getSize() {
        return size;
    }

    public void setSize(Object size) {
        this.size = size;
    }

    public double getEduHours() {
        return eduHours;
    }

    public void setEduHours(double eduHours) {
        this.eduHours = eduHours;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getFormat() {
        return format;
    }

    public void setFormat(Object format) {
        this.format = format;
    }

    public String getCreateTime() {
        if (createTime == null) {
            return "";
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if (createTime == null) {
            createTime = "";
        }
        this.createTime = createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        if (createUserName == null) {
            return "";
        }
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        if (createUserName == null) {
            createUserName = "";
        }
        this.createUserName = createUserName;
    }

    public String getVideoId() {
        if (videoId == null) {
            return "";
        }
        return videoId;
    }

    public void setVideoId(String videoId) {
        if (videoId == null) {
            videoId = "";
        }
        this.videoId = videoId;
    }

    public Object getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(Object videoIds) {
        this.videoIds = videoIds;
    }

    public int getCourseState() {
        return courseState;
    }

    public void setCourseState(int courseState) {
        this.courseState = courseState;
    }

    /**
     * The accessor pair is named getBuy/setBuy, not getIsBuy/setIsBuy, so anything matching
     * accessors by name sees this flag as buy.
     */
    public Boolean getBuy() {
        return isBuy;
    }

    public void setBuy(Boolean buy) {
        isBuy = buy;
    }
}
