/*
 * Returns itself from queryLocalInterface for any descriptor, so an in-process lookup gets this
 * object back with no parcel in between.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The local side of a binder interface: a Binder that is its own IInterface, and its own local
 * interface in the same process.
 */
public class BaseStub extends Binder implements IInterface {
  @Override
  public IInterface queryLocalInterface(String descriptor) {
    return this;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
