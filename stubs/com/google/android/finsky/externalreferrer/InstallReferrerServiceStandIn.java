/*
 * Answers with install_begin_timestamp_seconds fixed at zero, where the Play service reports when
 * the install began.
 */
package com.google.android.finsky.externalreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Stand-in for Google Play's install-referrer service (a host, not rebuilt): a plain Binder that
 * answers the referrer call with a Bundle made from the request's Bundle (its package name).
 */
public class InstallReferrerServiceStandIn extends Binder {
  static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    data.enforceInterface(DESCRIPTOR);
    Bundle request = data.readInt() == 0 ? new Bundle() : Bundle.CREATOR.createFromParcel(data);
    Bundle answer = new Bundle();
    answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
    answer.putLong("install_begin_timestamp_seconds", 0L);
    reply.writeNoException();
    reply.writeInt(1);
    answer.writeToParcel(reply, 0);
    return true;
  }
}
