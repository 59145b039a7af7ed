/*
 * Mutable holder for one MyBaseAdapter row. Each field starts null and changes only through its
 * setter. The adapter reads the name, content, time, icon and right image, right text, author and
 * reply names, and the three Boolean flags to build a row.
 */
package com.obbeLio.AndroidApp.adapters.Main.Item;

public class MyBaseItem {

    //头像地址
    private String iconImg;

    //名称
    private String name;

    //右侧图片
    private String rightImg;

    //右侧文字
    private String rightText;

    //类型
    private String showType;

    //是否显示左侧选框
    private Boolean isShowLeft;

    //内容
    private String contentStr;

    //时间
    private String timeStr;

    //ID
    private String ID;

    //发布人
    private String createUserName;

    //被回复人
    private String replyUserName;

    //是否选中
    private Boolean isClick;

    //是否另类显示
    private Boolean isDefShow;

    //删除的ID
    private Integer deleteID;

    public void setDeleteID(Integer deleteID) {
        this.deleteID = deleteID;
    }

    public Integer getDeleteID() {
        return deleteID;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    /**
     * If this is null, empty or the literal text "null", the adapter falls back to an author-only
     * caption.
     */
    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    /**
     * When true, the adapter builds a colored author/reply caption from createUserName,
     * replyUserName and rightText. When false, rightText is shown alone. It is unboxed, so it must
     * be set before binding.
     */
    public void setDefShow(Boolean defShow) {
        isDefShow = defShow;
    }

    public Boolean getDefShow() {
        return isDefShow;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * Picks the choose or nochoose drawable for the row's checkbox. The adapter unboxes it, so it
     * must be set before binding.
     */
    public void setClick(Boolean click) {
        isClick = click;
    }

    public Boolean getClick() {
        return isClick;
    }

    /**
     * Passed straight to Glide. A failed load shows the defaulticonimg avatar.
     */
    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public Boolean getShowLeft() {
        return isShowLeft;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getName() {
        return name;
    }

    public String getRightImg() {
        return rightImg;
    }

    public String getRightText() {
        return rightText;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Decides whether the checkbox is shown at all, separately from whether it is checked. It must
     * also be non-null when the row is bound.
     */
    public void setShowLeft(Boolean showLeft) {
        isShowLeft = showLeft;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
