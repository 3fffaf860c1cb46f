/*
 * Carries four public fields across a Parcel in a fixed order, two ints and then two strings;
 * CREATOR rebuilds the object through the private Parcel constructor.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ad-choice badge of an ad: its size in dp, image and link.
 */
public final class AdChoiceModel implements Parcelable {
    public int width;
    public int height;
    public String imageUrl;
    public String linkUrl;

    public AdChoiceModel() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. Adding or moving a field in one place
     * but not the other shifts every later value.
     */
    private AdChoiceModel(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        imageUrl = in.readString();
        linkUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        // Parcel.writeString accepts null, so null URLs come back as null.
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
    }

    public static final Creator<AdChoiceModel> CREATOR = new Creator<AdChoiceModel>() {
        @Override
        public AdChoiceModel createFromParcel(Parcel in) {
            return new AdChoiceModel(in);
        }

        @Override
        public AdChoiceModel[] newArray(int size) {
            return new AdChoiceModel[size];
        }
    };
}
