/*
 * Bundles what one post cell shows: author icon and name, content, time, read, writeNuml and like
 * counts, a picture list and a list of maps, plus display flags such as open, hidden-more, chosen,
 * editor and hidden-comments. Counts are strings, so nothing here adds or compares them
 * numerically. The item also carries its own ImageAdapter next to its data. Every field is an
 * object type and stays null until set, and each Boolean flag unboxed before it is set throws a
 * NullPointerException.
 */
package com.obbeLio.AndroidApp.CellItem.PostItem;

import com.obbeLio.AndroidApp.adapters.PostAdapter.ImageAdapter;

import java.util.List;
import java.util.Map;

public class PostItem {

    private String iconStr;
    private String nameStr;
    private String ID;
    private String contentStr;
    private String timeStr;
    private String readNum;
    private String writeNuml;
    private String likeNum;
    /**
     * Entries are untyped maps, so every reader must know the keys and cast each value itself.
     */
    private List<Map<String, Object>> list;
    private List<String> picList;
    /**
     * isOpen and openText are set by separate calls, so nothing here keeps the text in step with
     * the flag; callers update both together.
     */
    private Boolean isOpen;
    private String openText;
    private Boolean hiddenMore;
    /**
     * Holding the adapter on the item ties the adapter's lifetime to this object, so any list that
     * keeps the items keeps their adapters as well.
     */
    private ImageAdapter adapter;
    private String searchStr;
    private Boolean isChoose;
    private Boolean isHiddenComments;

    public void setHiddenComments(Boolean hiddenComments) {
        isHiddenComments = hiddenComments;
    }

    public Boolean getHiddenComments() {
        return isHiddenComments;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public List<Map<String, Object>> getList() {
        return list;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setWriteNuml(String writeNuml) {
        this.writeNuml = writeNuml;
    }

    public String getWriteNuml() {
        return writeNuml;
    }

    public void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageAdapter getAdapter() {
        return adapter;
    }

    /**
     * Accessors drop the field's is prefix, so JavaBeans-style tools that map by getter name see
     * the property as open, not isOpen; the same holds for choose, editor and hiddenComments.
     */
    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpenText(String openText) {
        this.openText = openText;
    }

    public String getOpenText() {
        return openText;
    }

    public void setHiddenMore(Boolean hiddenMore) {
        this.hiddenMore = hiddenMore;
    }

    public Boolean getHiddenMore() {
        return hiddenMore;
    }

    public void setChoose(Boolean choose) {
        isChoose = choose;
    }

    public Boolean getChoose() {
        return isChoose;
    }
    /**
     * Declared among the methods rather than with the other fields, but it behaves like the other
     * flags and starts null.
     */
    private Boolean isEditor;

    public void setEditor(Boolean editor) {
        isEditor = editor;
    }

    public Boolean getEditor() {
        return isEditor;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getPicList.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getPicList() {
        return picList;
    }
}
