/*
 * Rebuilds a FeatureInfo from a safe-parcel object. It reads the object header to learn where the
 * object ends, then reads tagged fields until that position. Fields 1, 2 and 3 become the name,
 * the legacy version and the version, and any other field is skipped. Finally it checks that
 * reading stopped exactly at the object's end.
 */
package app.feature.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the fields that FeatureInfo.writeToParcel writes. Fields with other ids are skipped.
 */
public class FeatureInfoCreator implements Parcelable.Creator<FeatureInfo> {
    @Override
    public FeatureInfo createFromParcel(Parcel in) {
        String name = null;
        int legacyVersion = 0;
        // -1 is the value passed on when field 3 is absent from the parcel.
        long version = -1;
        // end is the absolute data position where this object's fields stop; the parcel may hold
        // more data after it, so the loop must not read past it.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                name = SafeParcelReader.createString(in, header);
            } else if (id == 2) {
                legacyVersion = SafeParcelReader.readInt(in, header);
            } else if (id == 3) {
                version = SafeParcelReader.readLong(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new FeatureInfo(name, legacyVersion, version);
    }

    @Override
    public FeatureInfo[] newArray(int size) {
        return new FeatureInfo[size];
    }
}
