/*
 * Robolectric tests for the order detail screen of a utility-bill payment. open starts the screen
 * from a plain caller activity through its startActivity helper, takes the intent Robolectric
 * captured, and builds the real activity from it, so the bean and showBack travel as they do in
 * the app. The tests check each labelled text, the failure-reason row, the back control, and how
 * the type, status and pay_type codes turn into words, including the defaults used when those
 * fields are null.
 */
package com.beltara.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.beltara.bean.LifeLogBean
import com.lxl.tp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifeRechargeOrderDetailActivityTest {

    private fun open(bean: LifeLogBean, showBack: String): Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LifeRechargeOrderDetailActivity.startActivity(caller, bean, showBack)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(LifeRechargeOrderDetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsOrderWithFailureReasonAndBackFinishes() {
        // The arguments are positional: rechargeState is 充值失败, status is "3" with status_msg 户号有误,
        // and type water, pay_type balance, ded_balance 2 and real_balance 48 drive the lower
        // rows.
        val activity = open(LifeLogBean("A1", "2026-12-01", "充值失败", "3", "户号有误", "water", "50", "1234", "balance", "2", "48"), "show")
        assertEquals("订单详情", activity.text(R.id.centerText))
        assertEquals("订单号：A1", activity.text(R.id.orderNumberText))
        assertEquals("下单时间：2026-12-01", activity.text(R.id.timeTextView))
        // The status text comes from rechargeState, while the numeric status decides whether the
        // reason row is shown.
        assertEquals("订单状态：充值失败", activity.text(R.id.statusTextView))
        assertEquals("失败原因：户号有误", activity.text(R.id.statusMsgText))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.statusMsgText).visibility)
        assertEquals("水费充值：¥50", activity.text(R.id.titleTextView))
        assertEquals("充值户号：1234", activity.text(R.id.cardNumberText))
        assertEquals("支付方式：余额支付", activity.text(R.id.payTypeText))
        assertEquals("优惠金额：-¥2", activity.text(R.id.discountMoneyText))
        assertEquals("实际支付：¥48", activity.text(R.id.payMoneyText))
        activity.findViewById<View>(R.id.backLayout).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherStatusTypesAndHiddenBack() {
        // Status "1" hides the reason row, and "hide" removes the back control, so clicking it
        // does not finish the screen.
        val electric = open(LifeLogBean(status = "1", type = "electric", balance = "9", pay_type = "alipay"), "hide")
        assertEquals(View.GONE, electric.findViewById<View>(R.id.statusMsgText).visibility)
        assertEquals("电费充值：¥9", electric.text(R.id.titleTextView))
        assertEquals("支付方式：支付宝支付", electric.text(R.id.payTypeText))
        val back = electric.findViewById<View>(R.id.backLayout)
        assertEquals(View.GONE, back.visibility)
        back.performClick()
        assertFalse(electric.isFinishing)

        // With type and pay_type null, the screen falls back to the gas bill and WeChat payment.
        val gas = open(LifeLogBean(balance = "7"), "show")
        assertEquals("燃气费充值：¥7", gas.text(R.id.titleTextView))
        assertEquals("支付方式：微信支付", gas.text(R.id.payTypeText))
    }
}
