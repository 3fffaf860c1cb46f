/*
 * Opens the reward page twice: once from an MXH5Bean on a host activity, and once from a JSON
 * string with UnityPlayer.currentActivity set. Each time it builds the recorded MXWebActivity and
 * samples its title, countdown label and close icon once per second of virtual time. It then
 * closes the page through the close icon and the dialog that follows. The listener only prints, so
 * its callbacks show up among the snapshots.
 */
package com.mx.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mx.h5.listener.MXTrackListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import res.Ids;

/** Plays the host app's part: opens the H5 reward page from the app and from Unity, waits, closes it. */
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

  /** Prints the page's countdowns second by second, then closes it from its stay dialog. */
  private static void watchAndClose(Activity host, int seconds) {
    // Pops the intent the SDK started on host; the page activity is built from it so it gets the
    // URL and settings.
    Intent started = shadowOf(host).getNextStartedActivity();
    MXWebActivity page = Robolectric.buildActivity(MXWebActivity.class, started).setup().get();
    // Robolectric's WebView records the last URL it was asked to load rather than loading it.
    System.out.println("loaded " + shadowOf(page.mxWebView).getLastLoadedUrl());
    // Prints seconds + 1 snapshots, at 0 through seconds. The looper moves 1 s between snapshots
    // but not after the last, so the close happens at exactly seconds.
    for (int s = 0; s <= seconds; s++) {
      System.out.println("t=" + s + "s title=" + page.titleTv.getText() + " | label="
          + (page.countDownTv.getVisibility() == View.VISIBLE ? page.countDownTv.getText() : "hidden")
          + " | close icon " + (page.closeIv.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
      if (s < seconds) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    page.closeIv.performClick();
    // getLatestDialog is null if the click opened no dialog, in which case the test ends with a
    // NullPointerException.
    ShadowDialog.getLatestDialog().findViewById(Ids.mxCloseIv).performClick();
    System.out.println("closed: page finishing=" + page.isFinishing());
  }

  @Test
  public void run() {
    System.out.println("== openH5Url");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MXH5Bean bean = new MXH5Bean();
    bean.setUrl("https://h5.example.test/game");
    bean.setH5Title("Reward in {time}");
    bean.setReward(5f);
    // The watch spans used below, 5 s here and 3 s for the JSON case, equal each rewardTime
    // divided by 1000.
    bean.setCloseTime(3000);
    bean.setRewardTime(5000);
    bean.setStayContent("Stay to earn {cash} coins");
    MXWebSDK.Companion.openH5Url(host, bean, listener);
    watchAndClose(host, 5);

    System.out.println("== openH5UrlFromUnity");
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    // The JSON path gets no activity argument, so the page is looked for among the activities
    // started on game.
    UnityPlayer.currentActivity = game;
    MXWebSDK.Companion.openH5UrlFromUnity("{\"url\":\"https://h5.example.test/unity\",\"h5Title\":\"{time}\","
        + "\"rewardTime\":3000,\"closeTime\":1000}", listener);
    watchAndClose(game, 3);
    // Cleared because the static field would otherwise carry game into later tests in the same
    // JVM.
    UnityPlayer.currentActivity = null;
  }
}
