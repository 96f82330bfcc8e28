package app.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for play-services-basement's SafeParcelWriter statics in the form the build merged them
// (into a Glide-named class): beginObjectHeader with the header constant passed in, the private
// field-header writer, and finishObjectHeader with its arguments swapped; called by app.proxy's
// ProxyRequest/ProxyResponse.writeToParcel; no job reaches that code.
public class SafeParcelWriter {
    public static int beginObjectHeader(int header, Parcel parcel) {
        // Writes no header before returning the position, unlike the library, which writes one.
        return parcel.dataPosition();
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    }

    /**
     * Empty; the library goes back and fills in the object's length here.
     */
    public static void finishObjectHeader(int start, Parcel parcel) {
    }
}
