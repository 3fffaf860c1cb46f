/*
 * Hosts an H5 reward page in a WebView and runs its lifecycle around two countdown timers and two
 * dialogs. onCreate reads the MXH5Bean, wires the views, registers three JavaScript bridges and
 * starts the close and reward timers, and onDestroy cancels both before destroying the web view.
 * The close icon leads to the stay dialog, and showDoubleDialog opens the double dialog. Each
 * dialog pauses the web view when shown and resumes it on dismissal unless the activity is
 * finishing. Small listener classes forward each event to the static companion functions and pass
 * this activity along.
 */
package com.mx.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.mx.h5.bridge.AdWinBridge
import com.mx.h5.bridge.OkSpinBridge
import com.mx.h5.bridge.YeahMobiBridge
import com.mx.h5.dialog.MXStayDialog
import com.mx.h5.util.LogUtil
import res.Ids
import res.Layouts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The H5 reward page: shows the bean's URL (intent extra "data") under a title bar whose title
 * counts down to the reward and whose label counts down to the close icon.
 */
class MXWebActivity : Activity() {
    /**
     * These lateinit fields are assigned in onCreate, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mxH5Bean: MXH5Bean
    lateinit var mxWebView: WebView
    lateinit var titleTv: TextView
    lateinit var countDownTv: TextView
    lateinit var closeIv: ImageView
    /**
     * The number of ACTION_DOWN events on the web view, counted by onPageTouch and reported by
     * StayDialogCloseAction when the page closes.
     */
    var touchCount = 0
    /**
     * Starts false, is cleared each time the double dialog shows, and is set again by
     * EnableDoubleRewardTask after the go click plus doubleRewardTime.
     */
    var canDoubleReward = false
    private lateinit var yeahMobiBridge: YeahMobiBridge
    private lateinit var closeTimer: MXWebActivityCountDownTimer
    private lateinit var rewardTimer: RewardCountDownTimer

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.mxWebActivity)
        // The cast throws if the extra is missing or is not an MXH5Bean, so a launcher must always
        // put one under "data".
        mxH5Bean = intent.getSerializableExtra("data") as MXH5Bean
        mxWebView = findViewById(Ids.mxWebView)
        titleTv = findViewById(Ids.mxWebTitleTv)
        countDownTv = findViewById(Ids.mxWebCountDownTv)
        closeIv = findViewById(Ids.mxWebCloseIv)
        titleTv.text = mxH5Bean.h5Title
        closeIv.setOnClickListener(WebActivityClickListener(this))

        // Objects added with addJavascriptInterface are reachable only from JavaScript, so the
        // bridges below depend on this setting.
        mxWebView.settings.javaScriptEnabled = true
        mxWebView.settings.domStorageEnabled = true
        // Links the page follows stay in this web view.
        mxWebView.webViewClient = WebViewClient()
        // This bridge is kept in a field, unlike the other two, because onBackPressed calls it.
        yeahMobiBridge = YeahMobiBridge(this, mxWebView)
        // Each object is exposed to the page's JavaScript as a global under the given name.
        mxWebView.addJavascriptInterface(AdWinBridge(this), "AdWinBridge")
        mxWebView.addJavascriptInterface(OkSpinBridge(this), "OkSpinBridge")
        mxWebView.addJavascriptInterface(yeahMobiBridge, "YeahMobiBridge")
        mxWebView.setOnTouchListener(WebActivityTouchListener(this))
        mxWebView.setDownloadListener(WebActivityDownloadListener(this))
        // Loading is asynchronous, so both timers start at once and count regardless of how long
        // the page takes.
        mxWebView.loadUrl(mxH5Bean.url)

        // Within this class the timers are cancelled only in onDestroy, so they keep counting
        // while a dialog has paused the web view.
        closeTimer = MXWebActivityCountDownTimer(this, mxH5Bean.closeTime)
        closeTimer.start()
        rewardTimer = RewardCountDownTimer(this, mxH5Bean.rewardTime)
        rewardTimer.start()
    }

    /** The page decides what back means (its clickBackButton, if it has one). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so pressing back does not finish the activity here.
        yeahMobiBridge.evaluateJavascript()
    }

    override fun onDestroy() {
        // Cancelling the timers first means no later tick from them runs against a destroyed web
        // view.
        closeTimer.cancel()
        rewardTimer.cancel()
        mxWebView.destroy()
        super.onDestroy()
    }

    /**
     * Local time in the device locale, used for the log lines of logEvent and
     * StayDialogCloseAction; a new formatter is built on each call.
     */
    fun getNowDateShort(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /** Offers the double reward: go reports and enables it after doubleRewardTime, give up reports. */
    fun showDoubleDialog() {
        // The dialog takes the bean's double texts, not the stay texts that onCloseClick uses, and
        // the go action gets this activity so it can post EnableDoubleRewardTask on its web view.
        MXStayDialog(this, DoubleDialogGiveUpAction, DoubleDialogGoAction(this)).apply {
            title = mxH5Bean.doubleTitle
            content = mxH5Bean.doubleContent
            btnText = mxH5Bean.doubleBtnText
            reward = mxH5Bean.reward
            rewardType = mxH5Bean.rewardType
            // this@MXWebActivity is needed because inside apply, this refers to the dialog.
            setOnShowListener(DoubleDialogShowListener(this@MXWebActivity))
            setOnDismissListener(DoubleDialogDismissListener(this@MXWebActivity))
        }.show()
    }

    /**
     * With JvmStatic, these become static methods of MXWebActivity, which is how the Java listener
     * classes call them.
     */
    companion object {

        /** The close icon: asks the user to stay; close finishes the page, continue keeps it. */
        @JvmStatic
        fun onCloseClick(activity: MXWebActivity, view: View) {
            val bean = activity.mxH5Bean
            // It is the same dialog class as the double dialog, filled with the stay texts: the
            // close action finishes this activity and the continue action only reports.
            MXStayDialog(activity, StayDialogCloseAction(activity), StayDialogContinueAction).apply {
                title = bean.stayTitle
                content = bean.stayContent
                btnText = bean.stayBtnText
                reward = bean.reward
                rewardType = bean.rewardType
                // Showing the dialog pauses the web view; dismissing it resumes the view unless
                // close has already called finish().
                setOnShowListener(StayDialogShowListener(activity))
                setOnDismissListener(StayDialogDismissListener(activity))
            }.show()
        }

        /** Counts each touch on the page; the page still gets it. */
        @JvmStatic
        fun onPageTouch(activity: MXWebActivity, view: View, event: MotionEvent): Boolean {
            // Only ACTION_DOWN counts, so one gesture adds exactly one, however many move events
            // follow.
            if (event.action == MotionEvent.ACTION_DOWN) activity.touchCount++
            return false
        }

        /**
         * The arguments after the activity match WebView's DownloadListener.onDownloadStart; the
         * call only writes a log line and starts no download.
         */
        @JvmStatic
        fun logEvent(
            activity: MXWebActivity, url: String?, userAgent: String?, contentDisposition: String?,
            mimetype: String?, contentLength: Long
        ) {
            LogUtil.d(
                "H5UrlHelper", "download $url ($mimetype, $contentLength bytes, $contentDisposition, " +
                    "$userAgent) time ${activity.getNowDateShort()}"
            )
        }

        /** Double dialog shown: the double reward waits for go, the page pauses. */
        @JvmStatic
        fun onDoubleDialogShow(activity: MXWebActivity, dialog: DialogInterface) {
            // This is cleared on every show, so each showing needs another go click and its delay
            // before the flag is true again.
            activity.canDoubleReward = false
            // onDoubleDialogDismiss undoes this pause with onResume.
            activity.mxWebView.onPause()
            WebDialogShowListener.instance.onShow(dialog)
        }

        /** Stay dialog shown: the page pauses while the user decides. */
        @JvmStatic
        fun onStayDialogShow(activity: MXWebActivity, dialog: DialogInterface) {
            activity.mxWebView.onPause()
            WebDialogShowListener.instance.onShow(dialog)
        }

        /** Stay dialog gone: the page resumes unless it is closing. */
        @JvmStatic
        fun onStayDialogDismiss(activity: MXWebActivity, dialog: DialogInterface) {
            // When the close action has already called finish(), isFinishing is true and the web
            // view stays paused until onDestroy.
            if (!activity.isFinishing) activity.mxWebView.onResume()
        }

        /** Double dialog gone: the page resumes. */
        @JvmStatic
        fun onDoubleDialogDismiss(activity: MXWebActivity, dialog: DialogInterface) {
            if (!activity.isFinishing) activity.mxWebView.onResume()
        }

        /** A shown dialog is dismissed only through its buttons, not by a tap outside it. */
        @JvmStatic
        fun onDialogShow(dialog: DialogInterface) {
            (dialog as Dialog).setCanceledOnTouchOutside(false)
        }
    }
}
