/*
 * Holds shared string keys for real-name status, payment return, test-module return, ID-card data
 * and face checks, plus one int code. EVENBUS_ISREAALSUCC and ISREAALSUCC hold the same text, so
 * either name matches the same key.
 */
package com.obbeLio.AndroidApp.api;

/**
 * 常亮类
 */

public class Base_Header {


    /*
        是否已实名认证
        true是
        false 否
        */
    public static final String ISREAALSUCC = "isRealSucc";

    /*
        是否已实名认证待审核
        true是
        false 否
        */
    public static final String EVENBUS_ISREAALSUCCBACK = "isRealSuccBack";

    //index 下的提交订单返回状态
    public static final String EVENBUS_PAYBACK = "payBack";


    //考试模块 ，从购买界面返回 实名认证时的标志
    public static final String ISREAALSUCC_TEST = "isRealSucc_test";

    public static final String JXJY_ISFINISHMSG =  "isFinishMsg";


    public static final String WeChat_AppletID = "YOUR_WECHAT_APPLET_ID";

    /**
     * IDCARDFile, ID_Name and ID_Number must keep distinct values, because each one keys a
     * separate piece of ID-card data.
     */
    public static final String IDCARDFile = "idCardFile";

    public static final String ID_Name = "idCardName";

    public static final String ID_Number = "idCardNumber";

    //人脸通过标志
    public static  final String EVENBUS_ISREAALSUCC = "isRealSucc";

    public static final int FACE_CERTIFICATION = 1001;
}
