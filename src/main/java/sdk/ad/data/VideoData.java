/*
 * A Parcelable carried in intents to the ad screens. content.source holds either a video URL or
 * HTML, depending on which screen AdControl starts.
 */
package sdk.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.model.AdChoiceModel;

/**
 * What the ad screen shows (intent extra "videoData"): the creative, its request id and badge.
 */
public final class VideoData implements Parcelable {
    public Content content;
    public String requestId;
    public AdChoiceModel adChoice;

    /** The creative: a URL or HTML. */
    public static final class Content {
        public String source;
    }

    public VideoData(String source, String requestId, AdChoiceModel adChoice) {
        this.content = new Content();
        this.content.source = source;
        this.requestId = requestId;
        this.adChoice = adChoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's read order: source, requestId, then
        // adChoice.
        dest.writeString(content.source);
        dest.writeString(requestId);
        dest.writeParcelable(adChoice, flags);
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order.
            // adChoice is read with its own class's loader.
            return new VideoData(in.readString(), in.readString(),
                    in.readParcelable(AdChoiceModel.class.getClassLoader()));
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };
}
