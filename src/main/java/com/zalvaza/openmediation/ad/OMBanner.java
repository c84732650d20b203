/*
 * Shows one banner ad at the bottom centre of an activity. The constructor attaches a full-width
 * container to the activity's content. showBanner then loads a new ad, and its load callback puts
 * the ad view into that container. The callback also offsets the container by changing margins on
 * the bannerLp params it already holds. hideBanner destroys the current ad and empties the
 * container.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openmediation.sdk.banner.AdSize;
import com.openmediation.sdk.banner.BannerAd;
import com.openmediation.sdk.banner.BannerAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.openmediation.common.ScreenUtil;
import com.zalvaza.openmediation.sdk.OMConstants;

/**
 * Banner 对象
 */
public class OMBanner {
    private Activity mActivity;
    private FrameLayout bannerParent = null; // 广告控件载体
    private BannerAd bannerAd = null;// 广告对象
    private FrameLayout.LayoutParams bannerLp;

    public OMBanner(Activity activity) {
        mActivity = activity;
        bannerParent = new FrameLayout(mActivity);
        bannerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container is added over the existing content, and the same params object is kept in
        // bannerLp, so later margin changes act on it.
        mActivity.addContentView(bannerParent, bannerLp);
        bannerParent.setLayoutParams(bannerLp);
    }

    /**
     * 显示banner
     */
    public void showBanner() {
        Log.d("zalvaza_app_print", "加载banner中------");
        // Destroying any earlier ad first means repeated calls hold at most one BannerAd.
        if (null != bannerAd) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // 初始化
        bannerAd = new BannerAd(OMConstants.bannerId, new BannerAdListener() {
            @Override
            public void onBannerAdLoaded(String placementId, View view) {
                Log.d("zalvaza_app_print", "banner加载成功");
                // A View can have only one parent, so the ad view is detached from any earlier
                // parent before addView.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                if (bannerParent != null) {
                    bannerParent.removeAllViews();
                    bannerParent.addView(view);
                    //  取出banner宽高
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 先测量（重要）
                    int h = view.getMeasuredHeight();
                    int w = view.getMeasuredWidth();
                    Log.d("zalvaza_app_print", "banner宽=" + w + " 高=" + h);
                    Log.d("zalvaza_app_print", "屏幕宽高:" + ScreenUtil.getScreenMetrics(mActivity).widthPixels + " " + ScreenUtil.getScreenMetrics(mActivity).heightPixels);
                    // The banner is placed at bottom centre, e.g. on a 1080x1920 screen a 320x50
                    // banner gets topMargin 1920-50=1870 and leftMargin (1080-320)/2=380.
                    bannerLp.topMargin = ScreenUtil.getScreenMetrics(mActivity).heightPixels - h;
                    bannerLp.leftMargin = (ScreenUtil.getScreenMetrics(mActivity).widthPixels - w) / 2;
                    Log.d("zalvaza_app_print", "bannerTop=" + bannerLp.topMargin + ",bannerLeft=" + bannerLp.leftMargin);
                } else {
                    Log.d("zalvaza_app_print", "bannerParent为空");
                }
            }

            @Override
            public void onBannerAdLoadFailed(String placementId, Error error) {
                Log.d("zalvaza_app_print", "banner加载失败：id=" + OMConstants.bannerId + " errMsg:" + error);

            }

            @Override
            public void onBannerAdClicked(String placementId) {

            }
        });
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.loadAd();
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        // With no ad held this does nothing, and the container is cleared only when an ad existed.
        if (null != bannerAd) {
            bannerAd.destroy();// 注意，不管是无论是主动刷新还是被动刷新，都需要及时销毁上一次没有用到的BannerAd
            bannerAd = null;
            if (null != bannerParent) {
                bannerParent.removeAllViews();
            }
        }
    }
}
