package com.zalvaza.openmediation.ad;

/**
 * js与java交互接口
 */
public class JavaCallJs {
    /***
     * @param jsfunc js方法名称
     */
    public static void CallJs(String jsfunc) {
    }
}
