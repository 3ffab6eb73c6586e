/*
 * Hosts the WeChat authorization binding screen by loading WeChatBindRootFragment into the frame
 * layout. It passes along the back-button flag and title read from the Intent. A static reference
 * to the live instance is set in initView and cleared in onDestroy only while it still points to
 * this instance.
 */
package com.beltara.activity

import android.text.TextUtils
import com.base.activity.BaseActivity
import com.lxl.tp.R
import com.beltara.fragment.WeChatBindRootFragment

/**
 *@描述 微信授权绑定
 */
class WeChatBindActivity : BaseActivity(){

    companion object{
        /**
         * Set in initView, cleared in onDestroy; null while no instance is alive.
         */
        var mActivity: WeChatBindActivity? = null
    }
    private var getShowBack = "show"
    private var getTitle = "微信授权"

    override fun initView() {
       mActivity = this
    }

    override fun setListener() {
    }

    override fun initData() {
        // Missing or empty extras fall back to "show" and the default title, so the fragment
        // always receives non-empty strings.
        getShowBack = if(!TextUtils.isEmpty(intent.getStringExtra("showBack"))) intent.getStringExtra("showBack").toString() else "show"
        getTitle = if(!TextUtils.isEmpty(intent.getStringExtra("title"))) intent.getStringExtra("title").toString() else "微信授权"
        loadRootFragment(R.id.frameLayout, WeChatBindRootFragment.newInstance(getShowBack,getTitle))
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_common
    }

    override fun onDestroy() {
        if (mActivity === this) mActivity = null
        super.onDestroy()
    }
}
