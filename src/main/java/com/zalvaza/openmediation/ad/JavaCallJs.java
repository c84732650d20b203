/*
 * Forwards a JS function name to OMSdk.languageCallBack, and does nothing while that callback is
 * still null.
 */
package com.zalvaza.openmediation.ad;

import com.zalvaza.openmediation.sdk.OMSdk;

/**
 * js与java交互接口
 */
public class JavaCallJs {
    /***
     * @param jsfunc js方法名称
     */
    public static void CallJs(String jsfunc) {
        if (null != OMSdk.languageCallBack) {
            OMSdk.languageCallBack.callback(jsfunc);
        }
    }
}
