/*
 * Holds one balance-detail record, which serves either as a commission or withdrawal line in the
 * balance list or as a withdrawal request in the withdrawal history. The String setters store ""
 * in place of any value StrUtils.isEmpty flags, and setState stores "0" instead, so the adapters
 * can concatenate these fields into row text directly. Fields whose setter never ran stay null.
 * The two Double fields are stored exactly as given.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance.Item;

import com.obbeLio.AndroidApp.utils.StrUtils;

public class BlaceItem {
    private String title;//标题
    private String time;
    private String goodsName;//商品名称
    private Double price;//价格
    private String buyNum;//购买数量
    private Double money;//金额
    /**
     * BlanceListAdapter compares this as exact text against "0" and "1", so a value such as " 0"
     * or "00" matches neither branch.
     */
    private String type;//代表明细类型：0佣金明细1提现明细
    private String source;//佣金来源
    private String accName;//提现账户名称
    /**
     * The setter turns an empty state into "0", so a record with no state is shown as pending by
     * WithdrawalRecordAdapter.
     */
    private String state;//0待审核1提现成功2驳回
    private String applyTime;//申请时间

    private String cause;//驳回原因
    /**
     * Kept as text, unlike money, so WithdrawalRecordAdapter shows it exactly as received, for
     * example "100" becomes "100元".
     */
    private String txMoney;//提现金额

    private String inAccTime;//到账时间


    public void setTitle(String title) {
        this.title = StrUtils.isEmpty(title)?"":title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = StrUtils.isEmpty(time)?"":time;
    }

    public String getTime() {
        return time;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = StrUtils.isEmpty(goodsName)?"":goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = StrUtils.isEmpty(buyNum)?"":buyNum;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * Not normalized: string concatenation in BlanceListAdapter prints whatever Double.toString
     * gives, for example 3.0 shows as "+3.0".
     */
    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getMoney() {
        return money;
    }

    public void setType(String type) {
        this.type = StrUtils.isEmpty(type)?"":type;
    }

    public String getType() {
        return type;
    }

    public void setSource(String source) {
        this.source = StrUtils.isEmpty(source)?"":source;
    }

    public String getSource() {
        return source;
    }


    public void setAccName(String accName) {
        this.accName = StrUtils.isEmpty(accName)?"":accName;
    }

    public String getAccName() {
        return accName;
    }

    /**
     * Empty input falls back to "0" (pending) rather than "", unlike the other setters.
     */
    public void setState(String state) {
        this.state = StrUtils.isEmpty(state)?"0":state;
    }

    public String getState() {
        return state;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = StrUtils.isEmpty(applyTime)?"":applyTime;
    }

    public void setTxMoney(String txMoney) {
        this.txMoney = StrUtils.isEmpty(txMoney)?"":txMoney;
    }

    public String getTxMoney() {
        return txMoney;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setInAccTime(String inAccTime) {
        this.inAccTime = StrUtils.isEmpty(inAccTime)?"":inAccTime;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = StrUtils.isEmpty(cause)?"":cause;
    }

    public String getInAccTime() {
        return inAccTime;
    }
}
