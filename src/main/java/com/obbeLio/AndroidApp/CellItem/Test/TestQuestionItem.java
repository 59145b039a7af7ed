/*
 * Models one question or answer cell for a BaseRecyclerViewAdapterHelper multi-type list:
 * getItemType returns the itemType passed to the constructor or setItemType, which that library
 * uses to choose the row's layout. Answer data sits in plain fields set one by one, and msgResult
 * is normalised so its getter never yields null. Implementing Serializable lets an item be written
 * with Java serialization, which works only if every field's runtime value is serializable too,
 * including the list passed to setMyAnsList.
 */
package com.obbeLio.AndroidApp.CellItem.Test;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TestQuestionItem implements MultiItemEntity , Serializable{

    public String questionType;

    /**
     * These are the two type values named here, but neither the constructor nor setItemType limits
     * itemType to them.
     */
    public static final int TYPE_CELL1 = 1;
    public static final int TYPE_CELL2 = 2;

    private int itemType;

    private String ID;

    private String answerIndex;

    private String answerText;

    private Boolean isClick;

    private Boolean isWhite;

    private String question;

    private String myAnswer;

    private String isSucc;

    private String succAnswer;

    private Integer worth;

    private List<String> myAnsList;

    private String msgResult;

    /**
     * A fixed serialVersionUID keeps items written earlier readable after compatible class
     * changes; changing the number makes older serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8829975621220483374L;

    public TestQuestionItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMsgResult() {
        // Null is replaced by an empty string both when stored and when read, so getMsgResult
        // never returns null; for example setMsgResult(null) followed by getMsgResult() gives an
        // empty string.
        return msgResult == null ? "" : msgResult;
    }

    public void setMsgResult(String msgResultStr) {
        this.msgResult = msgResultStr == null ? "" : msgResultStr;
    }

    /**
     * The list is stored by reference, so later changes by the caller show through getMyAnsList,
     * and it must be serializable for the whole item to serialize.
     */
    public void setMyAnsList(List myAnsList) {
        this.myAnsList = myAnsList;
    }

    public List getMyAnsList() {
        return myAnsList;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setAnswerIndex(String answerIndex) {
        this.answerIndex = answerIndex;
    }

    public String getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setIsSucc(String isSucc) {
        this.isSucc = isSucc;
    }

    public String getIsSucc() {
        return isSucc;
    }

    public void setSuccAnswer(String succAnswer) {
        this.succAnswer = succAnswer;
    }

    public String getSuccAnswer() {
        return succAnswer;
    }

    /**
     * Changing the type after construction changes what getItemType reports from then on, and with
     * it the layout the adapter chooses when the row is next bound.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * isClick and isWhite are boxed and start null, so unboxing either one before it is set
     * throws.
     */
    public Boolean getClick() {
        return isClick;
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    public void setWhite(Boolean white) {
        isWhite = white;
    }

    public Boolean getWhite() {
        return isWhite;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setWorth(Integer worth) {
        this.worth = worth;
    }

    public Integer getWorth() {
        return worth;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionType() {
        return questionType;
    }
}
