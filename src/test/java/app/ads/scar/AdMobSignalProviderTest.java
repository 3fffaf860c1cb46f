/*
 * Checks AdMobSignalProvider: collecting a signal for a placement stores its QueryInfo in
 * SignalStorage under that placement and reports the query string to the SignalListener, while
 * collecting without a placement reports a fixed failure message. The listener writes each
 * callback as one string into heard, so a test compares the outcome and the order of calls in a
 * single assertion.
 */
package app.ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adformat.AdUnitFormat;
import signals.SignalListener;
import signals.SignalStorage;

@RunWith(RobolectricTestRunner.class)
public class AdMobSignalProviderTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A fresh storage per test, so stored queries never leak between tests.
   */
  private final SignalStorage<QueryInfo> storage = new SignalStorage<>();
  private final List<String> heard = new ArrayList<>();
  private final SignalListener listener = new SignalListener() {
    @Override
    public void onSuccess(String placementId, String query) {
      heard.add(placementId + " " + query);
    }

    @Override
    public void onFailure(String errorMessage) {
      heard.add("failure " + errorMessage);
    }
  };

  @Test
  public void collectSignalStoresQueryInfoAndReportsItsQuery() {
    // Collection completes through the main looper, so the test idles it before reading storage.
    new AdMobSignalProvider(storage).collectSignal(context, "p1", AdUnitFormat.REWARDED, null, listener);
    shadowOf(Looper.getMainLooper()).idle();
    String query = storage.get("p1").getQuery();
    // The stored query starts with the requested format name.
    assertTrue(query.startsWith("format=REWARDED&"));
    assertEquals(List.of("p1 " + query), heard);
  }

  @Test
  public void collectSignalWithoutPlacementReportsFailure() {
    // The failure is reported at once, without idling the looper, and the message is compared word
    // for word.
    new AdMobSignalProvider(storage).collectSignalWithoutPlacement(context, AdUnitFormat.BANNER, null, listener);
    assertEquals(List.of("failure GMA v2000 - SCAR signal retrieval without a placementId not relevant"), heard);
  }
}
