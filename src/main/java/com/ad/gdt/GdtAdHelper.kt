/*
 * Fetches and shows a GDT splash ad, keeping its state in this singleton: the request start time,
 * the current SplashAD and a main-thread Handler. showGdtSplashAd hands a listener to
 * fetchSplashAD, which stamps the start time, builds the SplashAD through getSplashAd and starts
 * the fetch; each listener event is then forwarded to callBack as an event name plus a message. A
 * no-ad result is delayed so the splash stays up at least minSplashTimeWhenNoAD, and destroy
 * cancels that pending report.
 */
package com.ad.gdt

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError
import com.splash.utils.DemoUtil
import com.splash.utils.DownloadConfirmHelper
import com.utils.LogHelper

/**
 * 广点通工具类
 */
object GdtAdHelper {

    /**
     * Passed unchanged as the fetch delay argument of the SplashAD constructor.
     */
    private var fetchDelay = 2000
    private var fetchSplashADTime: Long = 0
    /**
     * One shared field: it is assigned in fetchSplashAD before the fetch starts, and a new request
     * replaces the ad that the listener callbacks read.
     */
    private var splashAD: SplashAD? = null
    /**
     * Only assigned here, so fetchSplashAD always takes the fetchAndShowIn branch.
     */
    private var loadAdOnly = false
    private val minSplashTimeWhenNoAD = 2000 // 无广告时开屏最少停留多长时间，单位 ms
    /**
     * Bound to the main looper, so the delayed onNoAD report runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var needReportNoAD = true

    fun initGdtAd(context: Context?, appId: String) {
        /**
         * 初始化 SDK，GDTADManager.getInstance() 所得对象是一个单例。
         */
        GDTADManager.getInstance().initWith(context, appId)
    }

    fun showGdtSplashAd(context: Context?, adContainer: ViewGroup?, posId: String, callBack: (method: String, msg: String) -> Unit) {
        /**
         * 初始化开屏广告并触发加载广告数据的请求
         */
        fetchSplashAD(context, adContainer, posId, object : SplashADListener {
            override fun onADDismissed() {
                LogHelper.i("GdtAdHelper===", "===onADDismissed===")
                callBack("onADDismissed", "")
            }

            override fun onNoAD(adError: AdError) {
                val log = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.errorCode, adError.errorMsg)
                LogHelper.i("GdtAdHelper===", log)
                // Example: a failure 500 ms after the request gives 2000 - 500 = 1500 ms of extra
                // delay; a failure after 2500 ms exceeds the minimum and gives 0, so the report
                // goes out at once.
                val alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime // 已经加载了多久
                val shouldDelayMills = // 为了防止加载广告失败后立即跳走开屏产生的闪屏体验问题，这里计算还需要延迟多久才能跳走
                    if (alreadyDelayMills > minSplashTimeWhenNoAD) 0L else minSplashTimeWhenNoAD - alreadyDelayMills
                // If destroy runs first, removeCallbacksAndMessages drops this runnable and the
                // caller never hears onNoAD; needReportNoAD is read only when the delay expires.
                handler.postDelayed({
                    if (needReportNoAD) {
                        callBack("onNoAD", log)
                    }
                }, shouldDelayMills)
            }

            override fun onADPresent() {
                LogHelper.i("GdtAdHelper===", "SplashADPresent")
                callBack("onADPresent", "")
            }

            override fun onADClicked() {
                LogHelper.i("GdtAdHelper===", "SplashADClicked clickUrl: " + if (splashAD?.getExt() != null) splashAD!!.getExt()
                    .get("clickUrl") else "")
                callBack("onADClicked", "")
            }

            override fun onADTick(millisUntilFinished: Long) {
                LogHelper.i("GdtAdHelper===", "SplashADTick " + millisUntilFinished + "ms")
                callBack("onADTick", "SplashADTick " + millisUntilFinished + "ms")
            }

            override fun onADExposure() {
                LogHelper.i("GdtAdHelper===", "SplashADExposure")
                callBack("onADExposure", "")
            }

            override fun onADLoaded(expireTimestamp: Long) {
                LogHelper.i(
                    "GdtAdHelper===", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD?.getECPMLevel() +
                            ", ECPM: " + splashAD?.getECPM() + ", testExtraInfo:" + splashAD!!.getExtraInfo().get("mp")
                )
                // The same fetch details are logged and sent; the non-null assertions rely on
                // splashAD having been assigned before the fetch started.
                callBack(
                    "onADLoaded", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD?.getECPMLevel() +
                            ", ECPM: " + splashAD?.getECPM() + ", testExtraInfo:" + splashAD!!.getExtraInfo().get("mp")
                )
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    splashAD?.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER)
                }
                reportBiddingResult(splashAD)
            }
        })
    }


    /**
     * 拉取开屏广告
     *
     * @param context     上下文
     * @param adContainer 展示广告的容器
     * @param posId       广告位ID
     * @param adListener  广告状态监听器
     */
    private fun fetchSplashAD(context: Context?, adContainer: ViewGroup?, posId: String?, adListener: SplashADListener) {
        // Stamped before the ad is built, so onNoAD measures elapsed time from the start of the
        // request.
        fetchSplashADTime = System.currentTimeMillis()
        splashAD = getSplashAd(context, posId, adListener, fetchDelay, "")
        if (loadAdOnly) {
            splashAD?.fetchAdOnly()
        } else {
            splashAD?.fetchAndShowIn(adContainer)
        }
    }

    private fun getSplashAd(
        context: Context?, posId: String?, adListener: SplashADListener, fetchDelay: Int?,
        token: String?
    ): SplashAD {
        val splashAD: SplashAD
        // TextUtils.isEmpty treats null and empty alike, so the empty token passed by
        // fetchSplashAD always picks the shorter constructor; a null fetchDelay becomes 0.
        if (TextUtils.isEmpty(token)) {
            splashAD = SplashAD(context, posId, adListener, fetchDelay ?: 0)
        } else {
            splashAD = SplashAD(
                context, posId, adListener, fetchDelay ?: 0, null, null, token
            )
        }
        val loadAdParams = DemoUtil.getLoadAdParams("splash")
        splashAD.setLoadAdParams(loadAdParams)
        return splashAD
    }

    fun destroy() {
        // Passing null removes every pending runnable and message on this handler, including a
        // queued onNoAD report; the SplashAD itself is left as is.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 上报竞价结果
     */
    fun reportBiddingResult(splashAD: SplashAD?) {
        // 竞价失败上报代码
        if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_LOSS) {
            // Which branch runs depends on how isReportBiddingLoss compares with the two DemoUtil
            // constants; any other value sends neither a loss nor a win notification.
            splashAD?.sendLossNotification(
                100, 1,
                "WinAdnID"
            )
        } else if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_WIN) {
            if (splashAD != null) {
                splashAD.sendWinNotification(200)
            }
        }

        // 设置竞胜价格上报代码
        if (DemoUtil.isNeedSetBidECPM() && splashAD != null) {
            // Set independently of the win or loss branch above, and only for a non-null ad.
            splashAD.setBidECPM(300)
        }
    }
}
