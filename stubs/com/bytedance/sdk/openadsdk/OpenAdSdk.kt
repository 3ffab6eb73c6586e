/*
 * Stand-in for the Pangle (CSJ) ad SDK, which no registry here serves: only the members the app
 * calls. It serves no real ads; a loaded splash ad is a placeholder view.
 */
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

class TTAdConfig private constructor(val appId: String?) {
    class Builder {
        private var appId: String? = null
        fun appId(appId: String?) = apply { this.appId = appId }
        fun build() = TTAdConfig(appId)
    }
}

object TTAdSdk {
    private var initSuccess = false
    private val adManager = TTAdManager()

    fun init(context: Context, config: TTAdConfig) {
        initSuccess = !config.appId.isNullOrEmpty()
    }

    fun isInitSuccess() = initSuccess

    fun getAdManager() = adManager
}

class TTAdManager {
    fun createAdNative(context: Context?) = TTAdNative(context)
}

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        /**
         * Ignores the flag in this stub, unlike the Pangle SDK, which sends deep-link support with
         * the request.
         */
        fun setSupportDeepLink(support: Boolean) = this
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun build() = AdSlot(codeId)
    }
}

class TTAdNative(private val context: Context?) {
    interface SplashAdListener {
        fun onError(code: Int, message: String)
        fun onTimeout()
        fun onSplashAdLoad(ttSplashAd: TTSplashAd)
    }

    /** Answers on the main looper; the placeholder loads at once, so the timeout never passes. */
    fun loadSplashAd(slot: AdSlot, listener: SplashAdListener, timeout: Int) {
        Handler(Looper.getMainLooper()).post {
            when {
                !TTAdSdk.isInitSuccess() -> listener.onError(40000, "SDK not initialised")
                slot.codeId.isNullOrEmpty() -> listener.onError(40004, "empty code id")
                else -> listener.onSplashAdLoad(TTSplashAd(context!!))
            }
        }
    }
}

interface TTAppDownloadListener {
    fun onIdle()
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)
    fun onInstalled(fileName: String, appName: String)
}

/** A placeholder download ad, shown for DISPLAY_MILLIS once its interaction listener is set. */
class TTSplashAd(context: Context) {
    interface AdInteractionListener {
        fun onAdClicked(view: View, type: Int)
        fun onAdShow(view: View, type: Int)
        fun onAdSkip()
        fun onAdTimeOver()
    }

    companion object {
        const val DISPLAY_MILLIS = 3000L
    }

    private var interactionListener: AdInteractionListener? = null
    private var downloadListener: TTAppDownloadListener? = null

    val splashView: View = TextView(context).apply {
        text = "广告"
        textSize = 40f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5))
        setOnClickListener { click() }
    }

    /**
     * Does nothing in this stub, whereas the Pangle SDK turns off its own countdown and skip
     * button.
     */
    fun setNotAllowSdkCountdown() {
    }

    /**
     * Fixed at 4 in this stub, whereas the Pangle SDK returns the loaded ad's interaction type.
     */
    fun getInteractionType() = 4

    fun setSplashInteractionListener(listener: AdInteractionListener) {
        interactionListener = listener
        val handler = Handler(Looper.getMainLooper())
        handler.post { listener.onAdShow(splashView, getInteractionType()) }
        handler.postDelayed({ listener.onAdTimeOver() }, DISPLAY_MILLIS)
    }

    fun setDownloadListener(listener: TTAppDownloadListener) {
        downloadListener = listener
    }

    private fun click() {
        interactionListener?.onAdClicked(splashView, getInteractionType())
        downloadListener?.run {
            onDownloadActive(100, 50, "ad.apk", "广告")
            onDownloadActive(100, 100, "ad.apk", "广告")
            onDownloadFinished(100, "ad.apk", "广告")
            onInstalled("ad.apk", "广告")
        }
    }
}
