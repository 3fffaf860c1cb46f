/*
 * Splits a call for subclass proxies into two halves. obtainAndWriteInterfaceToken starts the
 * request parcel, and the subclass writes the arguments. transactAndReadException then sends the
 * request and hands back the reply for reading.
 */
package aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of a binder interface: writes the interface token and transacts with the remote
 * binder.
 */
public class BaseProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected BaseProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  protected Parcel obtainAndWriteInterfaceToken() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /**
   * Sends the interface's one call and recycles the request; the caller recycles the reply.
   */
  protected Parcel transactAndReadException(Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // Always uses call code FIRST_CALL_TRANSACTION with flags 0, a two-way call that waits for
      // the reply. readException rethrows an exception that the remote side wrote.
      remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }
}
