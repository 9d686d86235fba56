/*
 * String constants for message names. Messages are matched by these exact values, so changing a
 * value renames that message for any code that sends or compares it.
 */
package com.mimetia.wdsdk;

public class FromUnityMessage {
    // 登录
    public static final String LOGIN = "Login";

    // 切换账号
    public static final String SWITCH_USER = "SwitchUser";

    // 支付
    public static final String PAY = "Pay";

    // 注销
    public static final String LOGOUT = "Logout";

    // 进入场景
    public static final String ENTER_SCENE = "EnterScene";

    // 角色信息
    public static final String CHARACTER = "Character";

    public static final String USER_CENTER = "UserCenter";
    // 关闭游戏
    public static final String QUIT = "Quit";
}
