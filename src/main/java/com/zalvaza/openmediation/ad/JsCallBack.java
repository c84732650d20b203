/*
 * Receiver for calls into script, with boolean, string and int overloads.
 */
package com.zalvaza.openmediation.ad;

/**
 * JS方法的回调接口
 */
public interface JsCallBack {
    public void callback(boolean b);
    public void callback(String jsfunc);
    public void callback(int test);
}
