/*
 * Callback contract for one ad's outcome, each method receiving the Activity the ad ran in.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;

/**
 * 广告结果回调接口
 */
public interface AdCallBack {
    public void adSuccess(Activity activity);

    public void adFail(Activity activity);

    public void adClose(Activity activity);

    public void adClick(Activity activity);

}
