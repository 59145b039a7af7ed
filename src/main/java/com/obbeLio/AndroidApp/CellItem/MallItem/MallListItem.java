/*
 * Carries one mall goods entry: provider details, goods image and description, title, price,
 * integral and count strings, two Long values lo and la, and several Boolean and Integer markers.
 * It implements Serializable so a whole instance can go through Java object serialization, and
 * every field type it uses is itself serializable. The class holds no logic; each value passes in
 * through its setter and out through its getter unchanged, and none is parsed, validated or
 * derived from another.
 */
package com.obbeLio.AndroidApp.CellItem.MallItem;

import java.io.Serializable;

/**
 * All fields are non-transient, so default serialization writes every one of them, including
 * nulls.
 */
public class MallListItem implements Serializable {

    /**
     * Fixed so the stream form stays stable; changing it makes previously serialized instances
     * fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 8120205621220483374L;
    /**
     * Public as well as having setPayType and getPayType, so it can be read or written either way.
     */
    public String payType;

    private String goodImg; //图片
    private String providerName; //服务商名
    private String providerShortName; //服务商短名
    private String providerPhone; //联系方式
    private String providerAddress; //位置
    private String addressID;
    private String goodDetails; //说明
    /**
     * lo and la are boxed Long: they stay null until set and can only hold whole numbers.
     */
    private Long lo;
    private Long la;
    /**
     * Counts, prices and integral values are all Strings; nothing here parses them, so callers
     * must convert before doing arithmetic and handle text that is not a number.
     */
    private String counts; //数量
    private String imageStr;
    private String titleStr;
    private String integralStr;
    private String moneyStr;
    private String nowPrice;
    private String buCount;
    private String allum;

    private String goodsButNum;

    public void setGoodsButNum(String goodsButNum) {
        this.goodsButNum = goodsButNum;
    }

    public String getGoodsButNum() {
        return goodsButNum;
    }

    public void setIsSad(Integer isSad) {
        this.isSad = isSad;
    }

    public Integer getIsSad() {
        return isSad;
    }

    /**
     * Boxed Integer, null until setIsSad runs; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer isSad;

    public void setAllum(String allum) {
        this.allum = allum;
    }

    public String getAllum() {
        return allum;
    }

    public void setBuCount(String buCount) {
        this.buCount = buCount;
    }

    public String getBuCount() {
        return buCount;
    }

    public void setNoMore(Boolean noMore) {
        isNoMore = noMore;
    }

    public Boolean getNoMore() {
        return isNoMore;
    }

    /**
     * Null until setNoMore runs, so a caller testing it as a boolean must handle null first.
     */
    private Boolean isNoMore;

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getIdStr() {
        return idStr;
    }

    /**
     * Separate from addressID; this class keeps no link between the two strings.
     */
    private String idStr;

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }


    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setIntegralStr(String integralStr) {
        this.integralStr = integralStr;
    }

    public String getIntegralStr() {
        return integralStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleStr() {
        return titleStr;
    }
    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getCounts() {
        return counts;
    }

    public void setLa(Long la) {
        this.la = la;
    }

    public Long getLa() {
        return la;
    }

    public void setLo(Long lo) {
        this.lo = lo;
    }

    public Long getLo() {
        return lo;
    }

    public void setGoodDetails(String goodDetails) {
        this.goodDetails = goodDetails;
    }

    public String getGoodDetails() {
        return goodDetails;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setProviderAddress(String providerAddress) {
        this.providerAddress = providerAddress;
    }

    public String getProviderAddress() {
        return providerAddress;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderShortName(String providerShortName) {
        this.providerShortName = providerShortName;
    }

    public String getProviderShortName() {
        return providerShortName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }


}
