/*
 * Wraps an InstallReferrerServiceStandIn binder with InstallReferrerService.Stub.asInterface and
 * makes one getInstallReferrer call. The call passes the package under the key package_name and
 * reads install_referrer from the answer. The printed simple class name shows which object
 * asInterface chose for that binder.
 */
package app.referrer;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.InstallReferrerServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the host app's part: binds the referrer service and asks it for the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class ExampleReferrer {
  @Test
  public void run() throws Exception {
    InstallReferrerService service =
        InstallReferrerService.Stub.asInterface(new InstallReferrerServiceStandIn());
    System.out.println("asInterface(stand-in binder) -> " + service.getClass().getSimpleName());
    Bundle request = new Bundle();
    request.putString("package_name", "com.example.host");
    Bundle answer = service.getInstallReferrer(request);
    System.out.println("getInstallReferrer -> install_referrer=" + answer.getString("install_referrer"));
    // Printed as is, so whatever comes back for a null binder is shown without being dereferenced.
    System.out.println("asInterface(null) -> " + InstallReferrerService.Stub.asInterface(null));
  }
}
