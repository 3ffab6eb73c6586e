/*
 * Requests one splash ad from the ByteDance open ad SDK and mounts it in a container the caller
 * supplies. Initialisation goes through TTAdManagerHolder, and showPartnerSplashAd takes its
 * TTAdNative from that same holder, so initPartnerAD is meant to run first. Every SDK event, from
 * load errors and timeouts to clicks, skips and countdown end, is reported through one callBack as
 * an event name plus a message, so callers branch on the name string. Download-type ads also raise
 * toasts as the download progresses.
 */
package com.ad.csj

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.lxl.tp.R
import com.utils.LogHelper
import com.utils.ToastHelper

/**
 * 穿山甲工具类
 */
object PartnerADHelper {
    /**
     * Delegates entirely to TTAdManagerHolder; isInitSuccess asks the SDK directly whether that
     * initialisation has completed.
     */
    fun initPartnerAD(context: Context?) {
        //SDK初始化
        TTAdManagerHolder.init(context)
    }

    fun isInitSuccess(): Boolean = TTAdSdk.isInitSuccess()

    /**
     * Starts an asynchronous load and returns the TTAdNative at once; outcomes arrive later only
     * through callBack. The load callback casts context to Activity, so callers pass an Activity
     * here. The code ID is read from the csj_kp_id string resource, and the 1080 by 1920 image
     * size and the 8000 ms timeout are fixed.
     */
    fun showPartnerSplashAd(context: Context?, adContainer: ViewGroup?, callBack: (method: String, msg: String) -> Unit): TTAdNative {
        /**
         * 1、创建TTAdNative对象
         */
        val ttAdNative: TTAdNative = TTAdManagerHolder.get().createAdNative(context)

        /**
         * 2、创建AdSlot，指定代码位ID
         */
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(context?.getString(R.string.csj_kp_id))
            // 是否支持DeepLink。参数true:支持跳转；false不支持跳转。
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build()

        /**
         * 3、使用TTAdNative对象，调用loadSplashAd请求开屏广告
         *   参数说明：AdSlot 广告请求参数
         *            SplashAdListener 监听广告请求的回调，包括请求成功、错误回调及超时回调。
         *            int  开屏广告的超时时间（毫秒）
         */
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {

            /**
             * 广告请求出错回调
             * @param code 错误码
             * @param message 错误信息描述文案
             */
            override fun onError(code: Int, message: String) {
                LogHelper.i("PartnerADHelper===", "===onError===code===$code===message===$message")
                // Error code and SDK message are packed into one string, since callBack carries
                // only a name and a message.
                callBack("onError", "code===$code===message===$message")
            }

            // Reached when the load takes longer than the 8000 ms passed to loadSplashAd.
            override fun onTimeout() {
                LogHelper.i("PartnerADHelper===", "===onTimeout===开屏广告加载超时")
                callBack("onTimeout", "开屏广告加载超时")
            }

            /**
             * 广告拉取成功回调
             */
            override fun onSplashAdLoad(ttSplashAd: TTSplashAd) {
                LogHelper.i("PartnerADHelper===", "===onSplashAdLoad===开屏广告请求成功")

                val view: View = ttSplashAd.splashView
                //页面未结束时将开屏广告view添加到容器中
                if (!(context as Activity).isFinishing) {
                    // Clearing first keeps only this ad view in the container, so a repeated load
                    // does not stack views.
                    adContainer?.removeAllViews()
                    adContainer?.addView(view)
                    //不使用SDK自带的倒计时
                    ttSplashAd.setNotAllowSdkCountdown()
                } else {
                    // When the Activity is already finishing, the ad is never attached and the
                    // caller is told "onAdSkip", so it leaves the splash as after a skip.
                    callBack("onAdSkip", "页面已结束，开屏广告未展示")
                }

                /**
                 * 开屏广告交互监听回调
                 */
                ttSplashAd.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    /**广告点击回调*/
                    override fun onAdClicked(view: View, type: Int) {
                        LogHelper.i("PartnerADHelper===", "===onAdClicked===")
                        // Click and show events carry an empty message; the caller only needs the
                        // event name.
                        callBack("onAdClicked", "")
                    }

                    /**广告展示回调*/
                    override fun onAdShow(view: View, type: Int) {
                        LogHelper.i("PartnerADHelper===", "===onAdShow===")
                        callBack("onAdShow", "")
                    }

                    /**广告跳过回调*/
                    override fun onAdSkip() {
                        LogHelper.i("PartnerADHelper===", "===onAdSkip===开屏广告跳过")
                        callBack("onAdSkip", "开屏广告跳过")
                    }

                    /**广告倒计时结束回调*/
                    override fun onAdTimeOver() {
                        LogHelper.i("PartnerADHelper===", "===onAdTimeOver===开屏广告倒计时结束")
                        callBack("onAdTimeOver", "开屏广告倒计时结束")
                    }
                })

                // The interaction listener above is set even when the page was finishing, while
                // the download listener is registered only for this interaction type.
                if (ttSplashAd.getInteractionType() == 4) { //开屏广告类型：下载类广告
                    //注册下载监听器，可监听应用下载过程中的状态及数据
                    ttSplashAd.setDownloadListener(object : TTAppDownloadListener {
                        // Per-listener flag that limits the downloading toast to the first
                        // onDownloadActive call, whereas the paused, failed, finished and
                        // installed toasts appear on every call.
                        var hasShow: Boolean = false
                        override fun onIdle() {
                        }

                        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            if (!hasShow) {
                                ToastHelper.shortToast(context, "下载中...")
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            ToastHelper.shortToast(context, "下载暂停...")
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long, currBytes: Long,
                            fileName: String, appName: String
                        ) {
                            ToastHelper.shortToast(context, "下载失败...")
                        }

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                            ToastHelper.shortToast(context, "下载完成...")
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                            ToastHelper.shortToast(context, "安装完成...")
                        }
                    })
                }
            }
        }, 8000) //设置超时时间

        // The returned object is the one that issued the request; the ad itself is delivered only
        // through the listener.
        return ttAdNative
    }
}
