/*
 * Shows one water, electricity or gas recharge order passed in as a serialized LifeLogBean.
 * startActivity packs the bean, a back-button flag and a title into the Intent, and initData reads
 * them back under the same keys. initData then shows or hides the back layout and fills each
 * labelled TextView from the bean. The companion keeps a static reference to the live instance,
 * set in initView and cleared in onDestroy.
 */
package com.beltara.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import cn.rongcloud.im.R
import com.base.activity.BaseActivity
import com.ext.goneViews
import com.ext.showViews
import com.beltara.bean.LifeLogBean
import com.utils.ColorHelper
import com.utils.StringHelper

/**
 *@描述 生活缴费订单详情
 */
class LifeRechargeOrderDetailActivity : BaseActivity(){

    companion object{
        /**
         * Holds the latest instance until it is destroyed; null while none is alive.
         */
        var mActivity:LifeRechargeOrderDetailActivity? = null
        /**
         * The bean is read back with getSerializableExtra under "lifeLogBean", so the keys here
         * and in initData must match; a null context makes the call do nothing.
         */
        fun startActivity(context: Context?, bean:LifeLogBean,showBack:String = "show", title:String = "订单详情"){
            context?.startActivity(Intent(context,LifeRechargeOrderDetailActivity::class.java).apply {
                putExtra("showBack", showBack)
                putExtra("title", title)
                putExtra("lifeLogBean",bean)
            })
        }
    }
    private var lifeLogBean: LifeLogBean? = null
    private var getShowBack = "show"
    private var getTitle = ""

    override fun initView() {
        mActivity = this
    }
    override fun setListener() {
        findViewById<LinearLayout>(R.id.backLayout)?.setOnClickListener {
            // Any flag other than "show" hides the back layout in initData, and this check also
            // stops a click from finishing the screen.
            if ("show"==getShowBack){
                mBaseActivity().finish()
            }
        }
    }

    override fun initData() {
        // A missing or empty extra keeps the "show" default; passing "hide", for example, hides
        // the back layout and keeps the title bar colour unchanged.
        getShowBack = if(!TextUtils.isEmpty(intent.getStringExtra("showBack"))) intent.getStringExtra("showBack").toString() else getShowBack
        if ("show"==getShowBack){
            setTitleLayoutColor(mBaseActivity(), ColorHelper.getColor(mBaseActivity(), com.lxl.tp.R.color.white))
            findViewById<LinearLayout>(R.id.backLayout).showViews()
        }else{
            findViewById<LinearLayout>(R.id.backLayout).goneViews()
        }
        // Without a title extra this falls back to the field's empty string, not to the default
        // title that startActivity supplies.
        getTitle = if (!TextUtils.isEmpty(intent.getStringExtra("title"))) intent.getStringExtra("title").toString() else getTitle
        findViewById<TextView>(R.id.centerText)?.text = getTitle
        lifeLogBean = intent.getSerializableExtra("lifeLogBean") as LifeLogBean
        if (lifeLogBean!=null){
            findViewById<TextView>(R.id.orderNumberText)?.text = "订单号：${lifeLogBean?.order_id}"
            findViewById<TextView>(R.id.timeTextView)?.text = "下单时间：${lifeLogBean?.createtime}"
            findViewById<TextView>(R.id.statusTextView)?.text = Html.fromHtml("订单状态：<font color='#FE1B46'>${lifeLogBean?.rechargeState}</font>")
            // Only status "3" shows the failure-reason line; every other status, null included,
            // hides it.
            if ("3"==lifeLogBean?.status){
                findViewById<TextView>(R.id.statusMsgText).showViews()
                findViewById<TextView>(R.id.statusMsgText)?.text = "失败原因：${lifeLogBean?.status_msg}"
            }else{
                findViewById<TextView>(R.id.statusMsgText).goneViews()
            }
            // Any type other than "water" or "electric", null included, is labelled as gas.
            findViewById<TextView>(R.id.titleTextView)?.text = when (lifeLogBean?.type) {
                "water" -> "水费充值：¥${lifeLogBean?.balance}"
                "electric" -> "电费充值：¥${lifeLogBean?.balance}"
                else -> "燃气费充值：¥${lifeLogBean?.balance}"
            }
            findViewById<TextView>(R.id.cardNumberText)?.text = "充值户号：${lifeLogBean?.rechargeAccount}"
            // Any pay_type other than "alipay" or "balance", null included, is shown as WeChat
            // payment; the balance label comes from StringHelper.
            findViewById<TextView>(R.id.payTypeText)?.text = "支付方式：${when(lifeLogBean?.pay_type){
                "alipay"->"支付宝支付"
                "balance"->"${StringHelper.getBalanceName(mBaseActivity(), "3")}支付"
                else->"微信支付"
            }}"
            findViewById<TextView>(R.id.discountMoneyText)?.text = "优惠金额：-¥${lifeLogBean?.ded_balance}"
            findViewById<TextView>(R.id.payMoneyText)?.text = Html.fromHtml("实际支付：<font color='#FE1B46'>¥${lifeLogBean?.real_balance}</font>")
        }
    }

    override fun getLayoutResource(): Int {
        return com.lxl.tp.R.layout.activity_life_recharge_order_detail
    }

    override fun onDestroy() {
        // The identity check keeps a newer instance's reference in place when an older instance is
        // destroyed after it.
        if (mActivity === this) mActivity = null
        super.onDestroy()
    }
}
