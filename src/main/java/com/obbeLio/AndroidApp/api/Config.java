package com.obbeLio.AndroidApp.api;

/**
 * The fields are static and not final, so any code can reassign them at runtime. Readers get
 * whichever value was set last.
 */
public class Config {
    // TODO: 在官网开通应用和人脸库后，将对应的参数替换成获取到的信息

    /*
     * 官网开通人脸库后获取到的人脸注册组信息
     */
    public static String groupID = "替换为你的人脸组groupID";

    //百度 -------------------------------------------
    /*
     * 官网开通授权使用 legece 操作离线授权文件文件名
     */
    public static String licenseFileName = "idl-license.face-android";

    /*
     * 官网开通授权使用 legece 操作离线授权版权申请 ID 变量
     */
    public static String licenseID = "YOUR_LICENSE_ID";

    /*
     * 官网开通后获取到的 API_KEY 信息
     */
    public static String apiKey = "YOUR_API_KEY";

    /*
     * 官网开通后获取到的 SECRET_KEY 信息
     */
    public static String secretKey = "YOUR_SECRET_KEY";
}
