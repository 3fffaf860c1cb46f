/*
 * Runs AdMobSignalProvider against a SignalStorage that the test also holds, so results can be
 * read back from storage as well as seen through the printing listener. Two placement requests are
 * made, and the main looper is idled so that posted callbacks run. The stored QueryInfo of each
 * placement is then printed, followed by a request without a placement and the format mapping.
 */
package app.ads.scar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adformat.AdUnitFormat;
import signals.SignalListener;
import signals.SignalStorage;

/** Plays the host app's part: asks the provider for query signals and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class ExampleScar {
  @Test
  public void run() {
    Context context = RuntimeEnvironment.getApplication();
    // Shared with the provider. If storage.get(id) returns null for a placement, the loop below
    // ends with a NullPointerException.
    SignalStorage<QueryInfo> storage = new SignalStorage<>();
    AdMobSignalProvider provider = new AdMobSignalProvider(storage);
    SignalListener listener = new SignalListener() {
      @Override
      public void onSuccess(String placementId, String query) {
        System.out.println("listener success: " + placementId + " -> " + query);
      }

      @Override
      public void onFailure(String errorMessage) {
        System.out.println("listener failure: " + errorMessage);
      }
    };
    provider.collectSignal(context, "banner_home", AdUnitFormat.BANNER, new a_2(), listener);
    provider.collectSignal(context, "rewarded_level", AdUnitFormat.REWARDED, new a_2(), listener);
    // Runs work queued on the main looper; storage is read only after this.
    shadowOf(Looper.getMainLooper()).idle();
    for (String id : new String[] {"banner_home", "rewarded_level"}) {
      System.out.println("storage " + id + " -> " + storage.get(id).getQuery());
    }
    provider.collectSignalWithoutPlacement(context, AdUnitFormat.INTERSTITIAL, new a_2(), listener);
    // Walks every enum constant, so a newly added format is printed too.
    for (AdUnitFormat format : AdUnitFormat.values()) {
      System.out.println("toAdFormat(" + format + ") -> " + provider.toAdFormat(format));
    }
  }
}
