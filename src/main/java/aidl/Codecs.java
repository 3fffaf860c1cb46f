/*
 * writeParcelable and createParcelable must be paired at the same parcel position. The leading int
 * 0 means null, and 1 means the creator's fields follow.
 */
package aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a Parcelable behind a presence flag, so that null passes through.
 */
public final class Codecs {
  private Codecs() {}

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
