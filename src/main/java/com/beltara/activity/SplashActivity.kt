/*
 * Launch screen that shows a Pangle splash ad in splashContainer and falls back to a GDT splash ad
 * when Pangle init fails or the Pangle ad reports an error or a timeout. A Pangle skip or
 * time-over, or a GDT dismissal or no-ad, finishes the activity. initData sets up both SDKs before
 * any ad is requested, and onDestroy calls GdtAdHelper.destroy before the base teardown.
 */
package com.beltara.activity

import android.widget.FrameLayout
import com.ad.csj.PartnerADHelper
import com.ad.gdt.GdtAdHelper
import com.base.activity.BaseActivity
import com.lxl.tp.R

/**
 *@描述 启动页：穿山甲开屏，失败时改用广点通开屏
 */
class SplashActivity : BaseActivity() {

    private lateinit var splashContainer: FrameLayout

    override fun getLayoutResource(): Int = R.layout.activity_splash

    override fun initView() {
        splashContainer = findViewById(R.id.splashContainer)
    }

    override fun initData() {
        PartnerADHelper.initPartnerAD(this)
        GdtAdHelper.initGdtAd(this, getString(R.string.gdt_app_id))
        // Checked right after initPartnerAD, so a failed Pangle init goes straight to GDT without
        // waiting for a callback.
        if (!PartnerADHelper.isInitSuccess()) {
            showGdtSplash()
            return
        }
        PartnerADHelper.showPartnerSplashAd(this, splashContainer) { method, _ ->
            when (method) {
                "onError", "onTimeout" -> showGdtSplash()
                "onAdSkip", "onAdTimeOver" -> finish()
            }
        }
    }

    private fun showGdtSplash() {
        GdtAdHelper.showGdtSplashAd(this, splashContainer, getString(R.string.gdt_kp_id)) { method, _ ->
            if (method == "onADDismissed" || method == "onNoAD") finish()
        }
    }

    override fun setListener() {
    }

    override fun onDestroy() {
        GdtAdHelper.destroy()
        super.onDestroy()
    }
}
