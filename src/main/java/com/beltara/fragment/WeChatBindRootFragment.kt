/*
 * Fragment screen that shows a title, shows or hides a back control, and asks WeChat for login
 * authorisation when the auth button is tapped. newInstance packs showBack and title into the
 * arguments Bundle that onCreateView reads. onCreateView dereferences arguments directly, so the
 * fragment has to be created through newInstance.
 */
package com.beltara.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ext.goneViews
import com.lxl.tp.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.utils.ToastHelper

/**
 *@描述 微信授权绑定
 */
class WeChatBindRootFragment : Fragment() {

    companion object {
        fun newInstance(showBack: String, title: String) = WeChatBindRootFragment().apply {
            arguments = Bundle().apply {
                putString("showBack", showBack)
                putString("title", title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_we_chat_bind, container, false)
        // A missing title key gives null, which leaves the text view empty.
        view.findViewById<TextView>(R.id.centerText).text = arguments.getString("title")
        // Back is shown and finishes the screen only in "show" mode.
        if ("show" == arguments.getString("showBack")) {
            view.findViewById<View>(R.id.backLayout).setOnClickListener { activity.finish() }
        } else {
            view.findViewById<View>(R.id.backLayout).goneViews()
        }
        view.findViewById<View>(R.id.wxAuthButton).setOnClickListener { wxAuth() }
        return view
    }

    /**
     * 请求微信授权
     */
    private fun wxAuth() {
        // A new API object is built on each tap from the wx_app_id resource, and false turns off
        // signature checking.
        val api = WXAPIFactory.createWXAPI(activity, getString(R.string.wx_app_id), false)
        // Without the WeChat client no request is sent, and the user only sees a toast.
        if (!api.isWXAppInstalled) {
            ToastHelper.shortToast(activity, "您还未安装微信客户端")
            return
        }
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks for permission to read the user's profile, not just the openid.
            scope = "snsapi_userinfo"
        })
    }
}
