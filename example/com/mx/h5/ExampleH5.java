package com.mx.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.h5.bridge.AdWinBridge;
import com.mx.h5.bridge.OkSpinBridge;
import com.mx.h5.listener.MXTrackListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import res.Ids;

/** Plays the host app's part: opens the H5 reward page, waits, answers its dialogs, acts as the page. */
@RunWith(RobolectricTestRunner.class)
public class ExampleH5 {
  private final MXTrackListener listener = new MXTrackListener() {
    public void onPageClick(int touchCount) { System.out.println("  listener: onPageClick(" + touchCount + ")"); }
    public void onPageClose(boolean a, boolean b) { System.out.println("  listener: onPageClose(" + a + ", " + b + ")"); }
    public void onPageJump(String url) { System.out.println("  listener: onPageJump(" + url + ")"); }
    public void onStayClick() { System.out.println("  listener: onStayClick"); }
    public void onStayDismiss() { System.out.println("  listener: onStayDismiss"); }
    public void onDoubleGoClick() { System.out.println("  listener: onDoubleGoClick"); }
    public void onDoubleGiveUpClick() { System.out.println("  listener: onDoubleGiveUpClick"); }
  };

  private static MXH5Bean bean(float reward, int rewardType) {
    MXH5Bean b = new MXH5Bean();
    b.setUrl("https://h5.example.test/game");
    b.setH5Title("Reward in {time}");
    b.setReward(reward);
    b.setRewardType(rewardType);
    b.setCloseTime(3000);
    b.setRewardTime(5000);
    b.setShowDoubleDialog(1);
    b.setDoubleRewardTime(2000);
    b.setStayTitle("Leave now?");
    b.setStayContent("Stay to earn {cash} coins");
    b.setStayBtnText("Keep playing");
    b.setDoubleTitle("Double it!");
    b.setDoubleContent("Watch on to get {cash} more");
    b.setDoubleBtnText("Go");
    return b;
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private MXWebActivity open(MXH5Bean b) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MXWebSDK.Companion.openH5Url(host, b, listener);
    Intent started = shadowOf(host).getNextStartedActivity();
    return Robolectric.buildActivity(MXWebActivity.class, started).setup().get();
  }

  private static String icon(Dialog d) throws InterruptedException {
    ImageView iv = d.findViewById(Ids.mxIconIv);
    for (int i = 0; i < 100 && iv.getDrawable() == null; i++) { idle(10); Thread.sleep(20); }
    if (!(iv.getDrawable() instanceof BitmapDrawable)) return String.valueOf(iv.getDrawable());
    Bitmap bm = ((BitmapDrawable) iv.getDrawable()).getBitmap();
    return String.format("#%06X", bm.getPixel(bm.getWidth() / 4, bm.getHeight() / 4) & 0xFFFFFF);
  }

  private static void printDialog(String name, Dialog d) throws InterruptedException {
    System.out.println(name + ": title=" + ((TextView) d.findViewById(Ids.mxTitleTv)).getText()
        + " | content=" + ((TextView) d.findViewById(Ids.mxContentTv)).getText()
        + " | coin=" + ((TextView) d.findViewById(Ids.mxCoinTv)).getText()
        + " | button=" + ((TextView) d.findViewById(Ids.mxClickIv)).getText()
        + " | icon=" + icon(d));
  }

  @Test
  public void run() throws Exception {
    System.out.println("== 1. openH5Url");
    MXWebActivity page = open(bean(5f, 0));
    ShadowWebView web = shadowOf(page.mxWebView);
    System.out.println("loaded " + web.getLastLoadedUrl());
    for (int s = 0; s <= 5; s++) {
      System.out.println("t=" + s + "s title=" + page.titleTv.getText() + " | label="
          + (page.countDownTv.getVisibility() == View.VISIBLE ? page.countDownTv.getText() : "hidden")
          + " | close icon " + (page.closeIv.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
      if (s < 5) idle(1000);
    }

    System.out.println("== 4. double dialog after the reward countdown");
    Dialog dd = ShadowDialog.getLatestDialog();
    printDialog("double dialog", dd);
    dd.findViewById(Ids.mxClickIv).performClick();
    System.out.println("go: canDoubleReward=" + page.getCanDoubleReward());
    idle(2000);
    System.out.println("after doubleRewardTime: canDoubleReward=" + page.getCanDoubleReward());
    page.showDoubleDialog();
    ShadowDialog.getLatestDialog().findViewById(Ids.mxCloseIv).performClick();
    MXWebActivity noReward = open(bean(0f, 0));
    idle(6000);
    System.out.println("reward 0: dialog after countdown=" + (ShadowDialog.getLatestDialog() != dd
        && ShadowDialog.getLatestDialog().isShowing()));

    System.out.println("== 3. stay dialog (close icon)");
    page.setTouchCount(0);
    page.mxWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    page.mxWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    page.mxWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
    page.closeIv.performClick();
    Dialog stay = ShadowDialog.getLatestDialog();
    printDialog("stay dialog rewardType 0", stay);
    stay.findViewById(Ids.mxClickIv).performClick();
    System.out.println("continue: page finishing=" + page.isFinishing());
    page.closeIv.performClick();
    ShadowDialog.getLatestDialog().findViewById(Ids.mxCloseIv).performClick();
    System.out.println("close: page finishing=" + page.isFinishing());
    for (int type : new int[] {1, 2}) {
      MXWebActivity p = open(bean(2.5f, type));
      idle(3000);
      p.closeIv.performClick();
      printDialog("stay dialog rewardType " + type + " (no big icon)", ShadowDialog.getLatestDialog());
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap red = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
    red.eraseColor(0xFFE53935);
    red.compress(Bitmap.CompressFormat.PNG, 100, png);
    MXWebSDK.Companion.setBigIcon(png.toByteArray());
    MXWebActivity p2 = open(bean(2.5f, 2));
    idle(3000);
    p2.closeIv.performClick();
    printDialog("stay dialog rewardType 2 (big icon set)", ShadowDialog.getLatestDialog());

    System.out.println("== 2. openH5UrlFromUnity");
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = game;
    MXWebSDK.Companion.openH5UrlFromUnity("{\"url\":\"https://h5.example.test/unity\",\"h5Title\":\"{time}\","
        + "\"rewardTime\":3000,\"closeTime\":1000}", listener);
    Intent fromUnity = shadowOf(game).getNextStartedActivity();
    MXWebActivity unityPage = Robolectric.buildActivity(MXWebActivity.class, fromUnity).setup().get();
    System.out.println("started " + fromUnity.getComponent().getShortClassName() + ", loaded "
        + shadowOf(unityPage.mxWebView).getLastLoadedUrl() + ", title " + unityPage.titleTv.getText());
    MXWebSDK.Companion.setMxTrackListener(null);
    MXWebSDK.Companion.openH5UrlFromUnity("null", listener);
    System.out.println("\"null\": started=" + shadowOf(game).getNextStartedActivity()
        + ", listener kept=" + (MXWebSDK.Companion.getMxTrackListener() == listener));
    UnityPlayer.currentActivity = null;
    MXWebSDK.Companion.openH5UrlFromUnity("{\"url\":\"https://h5.example.test\"}", listener);
    System.out.println("no current activity: started=" + shadowOf(game).getNextStartedActivity());

    System.out.println("== 5. page JavaScript");
    ShadowWebView uw = shadowOf(unityPage.mxWebView);
    AdWinBridge adWin = (AdWinBridge) uw.getJavascriptInterface("AdWinBridge");
    adWin.jsAction("OPEN_URL", "https://shop.example.test/item?id=7");
    System.out.println("AdWin https -> " + shadowOf(unityPage).getNextStartedActivity());
    adWin.jsAction("OPEN_URL", "intent://shop.example.test/item#Intent;scheme=https;"
        + "component=com.other.app/.Secret;launchFlags=0x43;end");
    Intent in = shadowOf(unityPage).getNextStartedActivity();
    System.out.println("AdWin intent: -> " + in + " component=" + in.getComponent() + " selector="
        + in.getSelector() + " flags=0x" + Integer.toHexString(in.getFlags()));
    adWin.jsAction("", "https://shop.example.test");
    adWin.jsAction("OPEN_URL", "");
    System.out.println("AdWin empty action / url -> " + shadowOf(unityPage).getNextStartedActivity());
    OkSpinBridge okSpin = (OkSpinBridge) uw.getJavascriptInterface("OkSpinBridge");
    okSpin.openBrowser("https://spin.example.test/win");
    System.out.println("OkSpin openBrowser -> " + shadowOf(unityPage).getNextStartedActivity());
    okSpin.jsAction("OPEN_URL", "https://spin.example.test/js");
    System.out.println("OkSpin jsAction -> " + shadowOf(unityPage).getNextStartedActivity());
    unityPage.onBackPressed();
    System.out.println("back key asks the page: " + uw.getLastEvaluatedJavascript());
    uw.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
    System.out.println("page has a back handler -> " + uw.getLastEvaluatedJavascript()
        + ", page finishing=" + unityPage.isFinishing());

    System.out.println("== 6. touches, download, icons");
    System.out.println("touches counted on the first page: " + page.getTouchCount());
    uw.getDownloadListener().onDownloadStart("https://cdn.example.test/app.apk", "UA", "attachment",
        "application/vnd.android.package-archive", 1024);
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("H5UrlHelper")) {
      if (item.msg.startsWith("download")) System.out.println("log: " + item.msg);
    }
    MXWebSDK.Companion.setSmallIcon(new byte[] {1, 2, 3});
    MXWebSDK.Companion.setBigIcon(new byte[] {4, 5});
    System.out.println("getIconSmall=" + MXWebSDK.Companion.getIconSmall().length + " bytes, getIconBig="
        + MXWebSDK.Companion.getIconBig().length + " bytes");
    noReward.finish();
  }
}
