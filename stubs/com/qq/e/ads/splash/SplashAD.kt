/*
 * Stand-in for the GDT ad SDK's splash ad, which no registry here serves: only the members the
 * app calls. It serves no real ads; a loaded splash ad is a placeholder view.
 */
package com.qq.e.ads.splash

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError
import com.qq.e.comm.util.DownloadConfirmCallBack
import com.qq.e.comm.util.DownloadConfirmListener
import com.qq.e.comm.util.LoadAdParams

interface SplashADListener {
    fun onADDismissed()
    fun onNoAD(adError: AdError)
    fun onADPresent()
    fun onADClicked()
    fun onADTick(millisUntilFinished: Long)
    fun onADExposure()
    fun onADLoaded(expireTimestamp: Long)
}

class SplashAD(context: Context?, private val posId: String?, private val listener: SplashADListener, fetchDelay: Int) {
    /**
     * Drops requestInfo, skipView and token in this stub, unlike the GDT SDK, which uses skipView
     * as a custom skip button.
     */
    constructor(
        context: Context?, posId: String?, listener: SplashADListener, fetchDelay: Int,
        requestInfo: Map<String, String>?, skipView: View?, token: String?
    ) : this(context, posId, listener, fetchDelay)

    companion object {
        const val DISPLAY_SECONDS = 5

        /** What the bidding reports of every splash ad sent, in order, for a reader to check. */
        val notifications = mutableListOf<String>()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var downloadConfirmListener: DownloadConfirmListener? = null

    /**
     * Ignores the parameters in this stub, whereas the GDT SDK sends them with the ad request.
     */
    fun setLoadAdParams(params: LoadAdParams) {
    }

    fun setDownloadConfirmListener(listener: DownloadConfirmListener) {
        downloadConfirmListener = listener
    }

    fun fetchAdOnly() = fetch(null)

    fun fetchAndShowIn(container: ViewGroup?) = fetch(container)

    private fun fetch(container: ViewGroup?) {
        handler.post {
            if (GDTADManager.getInstance().appId.isNullOrEmpty() || posId.isNullOrEmpty()) {
                listener.onNoAD(AdError(4001, "SDK not initialised or empty posId"))
                return@post
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000)
            if (container != null) show(container)
        }
    }

    private fun show(container: ViewGroup) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply {
            text = "广告"
            textSize = 40f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35))
            setOnClickListener { click(it) }
        })
        listener.onADPresent()
        listener.onADExposure()
        for (second in 0 until DISPLAY_SECONDS) {
            handler.postDelayed({ listener.onADTick((DISPLAY_SECONDS - second) * 1000L) }, second * 1000L)
        }
        handler.postDelayed({ listener.onADDismissed() }, DISPLAY_SECONDS * 1000L)
    }

    private fun click(view: View) {
        listener.onADClicked()
        downloadConfirmListener?.onDownloadConfirm(view.context as Activity, object : DownloadConfirmCallBack {
            override fun onConfirm() {
                Log.i("SplashAD", "download confirmed")
            }

            override fun onCancel() {
                Log.i("SplashAD", "download cancelled")
            }
        })
    }

    fun getECPMLevel() = "placeholder"

    /**
     * Always 0 here, unlike the GDT SDK, which returns the loaded ad's eCPM.
     */
    fun getECPM() = 0

    fun getExtraInfo(): Map<String, Any> = mapOf("mp" to "placeholder")

    fun getExt(): Map<String, Any> = mapOf("clickUrl" to "")

    /**
     * Records the report in notifications rather than sending it to the ad network as the GDT SDK
     * does.
     */
    fun sendWinNotification(price: Int) {
        notifications += "win $price"
    }

    fun sendLossNotification(price: Int, reason: Int, winAdnId: String) {
        notifications += "loss $price $reason $winAdnId"
    }

    fun setBidECPM(price: Int) {
        notifications += "bidECPM $price"
    }
}
