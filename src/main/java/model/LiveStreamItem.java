/*
 * Lets a channel travel in an Intent: writeToParcel flattens it, and CREATOR rebuilds it through
 * the protected Parcel constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/** A live channel (or radio station); passed to the player in an intent, hence Parcelable. */
public class LiveStreamItem implements Parcelable {
    public int streamId;
    public String name;
    public String streamIcon;
    public String categoryId;
    public String categoryName;
    // 1 when the panel keeps an archive (catch-up) of the channel
    public int tvArchive;
    // the address a playlist entry gave (none online)
    public String url;

    public LiveStreamItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts later values
     * into the wrong fields. tvArchive is not carried, so copies have it at 0.
     */
    protected LiveStreamItem(Parcel in) {
        streamId = in.readInt();
        name = in.readString();
        streamIcon = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(streamId);
        dest.writeString(name);
        dest.writeString(streamIcon);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The framework reads this static CREATOR to unparcel the type, including into typed arrays.
     */
    public static final Creator<LiveStreamItem> CREATOR = new Creator<LiveStreamItem>() {
        @Override
        public LiveStreamItem createFromParcel(Parcel in) {
            return new LiveStreamItem(in);
        }

        @Override
        public LiveStreamItem[] newArray(int size) {
            return new LiveStreamItem[size];
        }
    };
}
