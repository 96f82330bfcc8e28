package com.bumptech.glide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for play-services-basement's SafeParcelWriter statics, which the build merged into this
// Glide-named class (e0 beginObjectHeader, Z writeString, h0 field header, S writeByteArray,
// R writeBundle, Y writeParcelable, g0 finishObjectHeader); called by app.proxy's
// ProxyRequest/ProxyResponse.writeToParcel; no job reaches that code.
public class c_2 {
    public static int e0(int header, Parcel parcel) {
        return parcel.dataPosition();
    }

    public static void Z(Parcel parcel, int id, String value, boolean writeNull) {
    }

    public static void h0(Parcel parcel, int id, int size) {
    }

    public static void S(Parcel parcel, int id, byte[] value, boolean writeNull) {
    }

    public static void R(Parcel parcel, int id, Bundle value, boolean writeNull) {
    }

    public static void Y(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    }

    public static void g0(int start, Parcel parcel) {
    }
}
