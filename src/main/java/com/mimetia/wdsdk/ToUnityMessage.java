package com.mimetia.wdsdk;

/**
 * Function names that the SDK layer sends to Unity. Each must match a method name on the receiving
 * Unity object.
 */
public class ToUnityMessage {

    // 初始化成功
    public static final String INIT_SUCCESS = "InitSuccess";

    // 初始化失败
    public static final String INIT_FAILED = "InitFailed";

    // 登录成功
    public static final String LOGIN_SUCCESS = "LoginSuccess";

    // 登录失败
    public static final String LOGIN_FAILED = "LoginFailed";

    // 切换成功
    public static final String SWITCH_USER = "SwitchUser";

    // 支付成功
    public static final String PAY_SUCCESS = "PaySuccess";

    // 支付失败
    public static final String PAY_FAILED = "PayFailed";

    // 关闭游戏
    public static final String QUIT = "Quit";

}
