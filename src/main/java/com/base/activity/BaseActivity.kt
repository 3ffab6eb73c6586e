package com.base.activity

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.View
import com.lxl.tp.R

/**
 * Base of every screen: sets the content view from getLayoutResource(), then calls initView(),
 * initData() and setListener() in that order.
 */
abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView(), or its findViewById calls find nothing.
        setContentView(getLayoutResource())
        initView()
        initData()
        setListener()
    }

    abstract fun getLayoutResource(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun setListener()

    fun mBaseActivity(): BaseActivity = this

    /**
     * 设置标题栏颜色
     */
    fun setTitleLayoutColor(activity: Activity, color: Int) {
        // A layout without titleLayout is left unchanged instead of throwing.
        activity.findViewById<View>(R.id.titleLayout)?.setBackgroundColor(color)
    }

    /**
     * 把根Fragment放进容器
     */
    fun loadRootFragment(containerId: Int, fragment: Fragment) {
        // replace drops whatever fragment the container held; commit is asynchronous, so the
        // fragment attaches later.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
