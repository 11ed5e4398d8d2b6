/*
 * Writes a nullable Parcelable as a 0 flag, or as a 1 flag followed by the object's own fields.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

public final class Parcels {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
