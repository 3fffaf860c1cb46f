/*
 * Covers InstallReferrerService.Stub.asInterface: a binder that is not a local stub is wrapped in
 * a proxy that sends the request Bundle across and returns the answer Bundle, a Stub in the same
 * process is returned as it is and called directly, and a null binder gives null. The requests ask
 * with the key package_name and read the key install_referrer from the answer.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.InstallReferrerServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {
  @Test
  public void asksTheRemoteServiceThroughTheProxy() throws Exception {
    Bundle request = new Bundle();
    request.putString("package_name", "a.b");
    // The binder's answer is "utm_source=" followed by the requested package name.
    Bundle answer = InstallReferrerService.Stub.asInterface(new InstallReferrerServiceStandIn())
        .getInstallReferrer(request);
    assertEquals("utm_source=a.b", answer.getString("install_referrer"));
  }

  @Test
  public void aSameProcessStubIsCalledDirectly() throws Exception {
    InstallReferrerService.Stub stub = new InstallReferrerService.Stub() {
      @Override
      public Bundle getInstallReferrer(Bundle bundle) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", "local " + bundle.getString("package_name"));
        return answer;
      }
    };
    Bundle request = new Bundle();
    request.putString("package_name", "a.b");
    InstallReferrerService service = InstallReferrerService.Stub.asInterface(stub);
    // The very same stub comes back, so the call below runs the override directly.
    assertSame(stub, service);
    assertEquals("local a.b", service.getInstallReferrer(request).getString("install_referrer"));
  }

  @Test
  public void givesNullForANullBinder() {
    assertNull(InstallReferrerService.Stub.asInterface(null));
  }
}
