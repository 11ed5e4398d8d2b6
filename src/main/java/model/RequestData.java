/*
 * A Parcelable request that carries one name string. writeToParcel writes the string and CREATOR
 * reads it back, so both must keep the same field order if fields are added.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestData implements Parcelable {
    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel parcel) {
            return new RequestData(parcel.readString());
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };

    // What the service is asked for.
    public final String name;

    public RequestData(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
    }
}
