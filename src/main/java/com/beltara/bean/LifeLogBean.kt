package com.beltara.bean

import java.io.Serializable

/**
 * 生活缴费记录
 */
class LifeLogBean(
    var order_id: String? = null,
    var createtime: String? = null,
    var rechargeState: String? = null,
    var status: String? = null,
    var status_msg: String? = null,
    var type: String? = null,
    var balance: String? = null,
    var rechargeAccount: String? = null,
    var pay_type: String? = null,
    var ded_balance: String? = null,
    var real_balance: String? = null
) : Serializable
