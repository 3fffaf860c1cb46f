/*
 * Drives MXWebActivity under Robolectric through the MXWebSDK entry points and checks the page
 * load, the close and reward countdowns, the stay and double dialogs, the JavaScript bridges,
 * back-key handling and touch and download handling. Every test opens the page through open(),
 * which lets the SDK start it from a throwaway host activity and then builds that started intent
 * into a live activity. The shared listener turns each callback into a short string in events, so
 * tests can assert the exact order of callbacks. Time moves only through idle(), so each countdown
 * assertion depends on exact millisecond steps measured from the bean's settings.
 */
package com.mx.h5

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mx.h5.bridge.AdWinBridge
import com.mx.h5.bridge.OkSpinBridge
import com.mx.h5.listener.MXTrackListener
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import res.Ids
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MXWebActivityTest {
    /**
     * Holds callbacks in the order they arrive. Tests compare whole lists, so one extra or
     * reordered callback fails them.
     */
    private val events = mutableListOf<String>()
    /**
     * Each callback writes its arguments into the string, so onPageClose(false, false) is recorded
     * as "close false false".
     */
    private val listener = object : MXTrackListener {
        override fun onPageClick(touchCount: Int) { events += "click $touchCount" }
        override fun onPageClose(rewarded: Boolean, doubleRewarded: Boolean) { events += "close $rewarded $doubleRewarded" }
        override fun onPageJump(url: String) { events += "jump $url" }
        override fun onStayClick() { events += "stay" }
        override fun onStayDismiss() { events += "stayDismiss" }
        override fun onDoubleGoClick() { events += "go" }
        override fun onDoubleGiveUpClick() { events += "giveUp" }
    }

    /**
     * The times are in milliseconds, and the tests' idle steps come from them. For example,
     * closeTime 2000 appears as "2S" and rewardTime 5000 fills {time} as "Win in 5S".
     */
    private fun bean(reward: Float = 5f, rewardType: Int = 0) = MXH5Bean().apply {
        url = "https://h5.test/page"; h5Title = "Win in {time}"; this.reward = reward
        this.rewardType = rewardType; closeTime = 2000; rewardTime = 5000; showDoubleDialog = 1
        doubleRewardTime = 3000; stayTitle = "Stay?"; stayContent = "Earn {cash} now"; stayBtnText = "OK"
    }

    /** Glide is a process-wide singleton; each test's app gets a fresh one. */
    @After
    fun tearDownGlide() = Glide.tearDown()

    /**
     * Moves the paused main looper's clock forward by ms and runs every posted or delayed task
     * that falls due in that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Set by open() so a test can push configuration changes to the same controller. It is
     * lateinit, so reading it before open() throws.
     */
    private lateinit var screen: ActivityController<MXWebActivity>

    /**
     * Builds the activity from the intent the SDK actually started, so the bean and listener
     * arrive as the SDK packed them. setup() takes the activity through create, start and resume.
     */
    private fun open(b: MXH5Bean): MXWebActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MXWebSDK.openH5Url(host, b, listener)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MXWebActivity::class.java.name, started.component!!.className)
        screen = Robolectric.buildActivity(MXWebActivity::class.java, started).setup()
        return screen.get()
    }

    /**
     * The !! fails the test at once if the dialog has no TextView with that id.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text

    /**
     * The icon loads asynchronously. The loop waits up to 100 rounds of 10 ms looper time plus 20
     * ms real sleep, about 3 s of wall time. If the icon is still missing, the cast fails. The
     * pixel is sampled a quarter of the way in, so a 24×24 bitmap is read at (6, 6).
     */
    private fun iconColor(d: Dialog): Int {
        val iv = d.findViewById<ImageView>(Ids.mxIconIv)!!
        repeat(100) { if (iv.drawable == null) { idle(10); Thread.sleep(20) } }
        return (iv.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 4, it.height / 4) }
    }

    /**
     * nextStartedActivity consumes the intent it returns. Each call therefore yields the next
     * launch, or null once none are left, which is how the tests prove that nothing was launched.
     */
    private fun startedBy(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    @Test
    fun openH5UrlLoadsPageAndCountsDown() {
        val page = open(bean())
        assertEquals("https://h5.test/page", shadowOf(page.mxWebView).lastLoadedUrl)
        assertEquals("Win in 5S", page.titleTv.text.toString())
        // Shows the 2000 ms closeTime in whole seconds.
        assertEquals("2S", page.countDownTv.text.toString())
        idle(2000)
        assertEquals(View.GONE, page.countDownTv.visibility)
        assertEquals(View.VISIBLE, page.closeIv.visibility)
        RuntimeEnvironment.setQualifiers("+land") // a rotation keeps the page and its countdowns
        screen.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        assertSame(page, screen.get())
        // Together with the earlier 2000 ms, this makes 5000 ms, the full rewardTime. Reaching 0S
        // shows the countdown kept running through the configuration change.
        idle(3000)
        assertEquals("Win in 0S", page.titleTv.text.toString())
    }

    @Test
    fun openH5UrlFromUnityNeedsBeanAndActivity() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Unity entry point takes its host activity from UnityPlayer.currentActivity.
        UnityPlayer.currentActivity = game
        // The bean arrives as JSON, and the whole number 2 becomes reward 2f.
        MXWebSDK.openH5UrlFromUnity("{\"url\":\"https://h5.test/u\",\"reward\":2}", listener)
        val bean = startedBy(game)!!.getSerializableExtra("data") as MXH5Bean
        assertEquals("https://h5.test/u", bean.url)
        assertEquals(2f, bean.reward)
        // Neither of the next two calls may launch anything: one passes a JSON null and the other
        // has no current activity. Even so, the assertion below shows the listener is stored
        // again.
        MXWebSDK.setMxTrackListener(null)
        MXWebSDK.openH5UrlFromUnity("null", listener)
        UnityPlayer.currentActivity = null
        MXWebSDK.openH5UrlFromUnity("{\"url\":\"https://h5.test/u\"}", listener)
        assertNull(startedBy(game))
        assertTrue(MXWebSDK.getMxTrackListener() === listener)
    }

    @Test
    fun stayDialogContinueKeepsPageAndCloseFinishesIt() {
        val page = open(bean())
        // Waits out closeTime so that closeIv is visible.
        idle(2000)
        page.closeIv.performClick()
        val stay = ShadowDialog.getLatestDialog()
        assertEquals("Stay?", stay.text(Ids.mxTitleTv).toString())
        val content = stay.text(Ids.mxContentTv) as Spanned
        // {cash} is filled with the float reward 5f, which renders as "5.0".
        assertEquals("Earn 5.0 now", content.toString())
        val span = content.getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        // Exactly one colour span is present, and it starts at index 5, just after "Earn ", where
        // the amount begins.
        assertEquals(5, content.getSpanStart(span))
        assertEquals("5.0", stay.text(Ids.mxCoinTv).toString())
        assertEquals("OK", stay.text(Ids.mxClickIv).toString())
        stay.findViewById<View>(Ids.mxClickIv)!!.performClick()
        assertFalse(page.isFinishing)
        // A single ACTION_DOWN makes the touch count 1, which the next close reports as "click 1".
        // Only 2000 ms of the 5000 ms reward countdown have passed, and the close callback reports
        // false false.
        page.mxWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        page.closeIv.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(Ids.mxCloseIv)!!.performClick()
        assertTrue(page.isFinishing)
        assertEquals(listOf("stay", "click 1", "close false false", "stayDismiss"), events)
    }

    @Test
    fun stayDialogIconFollowsRewardType() {
        // Every call opens a new page, so the latest dialog is that page's stay dialog. Masking
        // with 0xFFFFFF drops alpha and leaves only RGB to compare.
        fun shown(type: Int): Int {
            val page = open(bean(rewardType = type))
            idle(2000)
            page.closeIv.performClick()
            return iconColor(ShadowDialog.getLatestDialog()) and 0xFFFFFF
        }
        // With no big icon set, type 0 and the unknown type 7 show the same built-in colour, and
        // type 1 shows a different one.
        MXWebSDK.setBigIcon(null)
        assertEquals(0xFFC107, shown(0))
        assertEquals(0x2196F3, shown(1))
        assertEquals(0xFFC107, shown(7))
        // A solid 24×24 PNG set as the big icon replaces the built-in icon for type 7.
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFE53935.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, png)
        MXWebSDK.setBigIcon(png.toByteArray())
        assertEquals(0xE53935, shown(7))
        // Clears the icon so that later tests in the same process see the built-in icons.
        MXWebSDK.setBigIcon(null)
    }

    @Test
    fun doubleDialogAfterRewardCountdown() {
        val page = open(bean())
        // At 5000 ms the reward countdown ends and the double dialog opens, because
        // showDoubleDialog is 1. Its mxClickIv records "go".
        idle(5000)
        ShadowDialog.getLatestDialog().findViewById<View>(Ids.mxClickIv)!!.performClick()
        // doubleRewardTime is 3000 ms, so the flag is still false at 2900 ms and becomes true at
        // 3000 ms.
        idle(2900)
        assertFalse(page.canDoubleReward)
        idle(100)
        assertTrue(page.canDoubleReward)
        page.showDoubleDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(Ids.mxCloseIv)!!.performClick()
        assertEquals(listOf("go", "giveUp"), events)
    }

    @Test
    fun noDoubleDialogWithoutReward() {
        // With a zero reward, no dialog appears even after the whole rewardTime.
        open(bean(reward = 0f))
        idle(5000)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun adWinBridgeOpensUrlsAndSanitisesIntents() {
        val page = open(bean())
        val adWin = shadowOf(page.mxWebView).getJavascriptInterface("AdWinBridge") as AdWinBridge
        adWin.jsAction("OPEN_URL", "https://shop.test/a")
        assertEquals(Intent.ACTION_VIEW, startedBy(page)!!.action)
        adWin.jsAction("OPEN_URL", "intent://shop.test/b#Intent;scheme=https;component=evil.app/.X;launchFlags=0x100000C3;end")
        val sanitised = startedBy(page)!!
        assertNull(sanitised.component)
        assertNull(sanitised.selector)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sanitised.flags)
        assertTrue(sanitised.hasCategory(Intent.CATEGORY_BROWSABLE))
        // An empty action or an empty URL launches nothing and reports no jump.
        adWin.jsAction("", "https://shop.test/a")
        adWin.jsAction("OPEN_URL", "")
        assertNull(startedBy(page))
        assertEquals("jump https://shop.test/a", events[0])
        assertTrue(events[1].startsWith("jump https://shop.test/b#"))
        assertEquals(2, events.size)
    }

    @Test
    fun okSpinAndBackKeyReachThePage() {
        val page = open(bean())
        val web = shadowOf(page.mxWebView)
        val okSpin = web.getJavascriptInterface("OkSpinBridge") as OkSpinBridge
        // openBrowser both launches the URL and reports a jump. OkSpin's jsAction only launches,
        // which is why events holds a single entry.
        okSpin.openBrowser("https://spin.test/w")
        assertEquals("https://spin.test/w", startedBy(page)!!.dataString)
        okSpin.jsAction("OPEN_URL", "https://spin.test/j")
        assertEquals("https://spin.test/j", startedBy(page)!!.dataString)
        assertEquals(listOf("jump https://spin.test/w"), events)
        // Back first asks the page whether window.clickBackButton exists. Only after a "true"
        // answer is the function called, and the activity keeps running.
        page.onBackPressed()
        assertTrue(web.lastEvaluatedJavascript.contains("!!window['clickBackButton']"))
        web.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals("window['clickBackButton']() ", web.lastEvaluatedJavascript)
        assertFalse(page.isFinishing)
    }

    @Test
    fun touchesCountedDownloadsLogged() {
        val page = open(bean())
        // DOWN, UP, DOWN gives a count of 2, so only ACTION_DOWN is counted.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN)) {
            page.mxWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        assertEquals(2, page.touchCount)
        // A download start is only logged under the tag H5UrlHelper. The test does not check for a
        // launch.
        shadowOf(page.mxWebView).downloadListener.onDownloadStart("https://cdn.test/a.apk", "UA", "", "x/y", 9)
        assertTrue(ShadowLog.getLogsForTag("H5UrlHelper").any { it.msg.startsWith("download https://cdn.test/a.apk") })
    }
}
