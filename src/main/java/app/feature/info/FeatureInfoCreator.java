package app.feature.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the record that FeatureInfo.writeToParcel writes: an int byte count, then fields of
 * an int id, an int byte count and the value. Fields with other ids are skipped.
 */
public class FeatureInfoCreator implements Parcelable.Creator<FeatureInfo> {
    @Override
    public FeatureInfo createFromParcel(Parcel in) {
        String name = null;
        int legacyVersion = 0;
        long version = -1;
        int size = in.readInt();
        int end = in.dataPosition() + size;
        while (in.dataPosition() < end) {
            int id = in.readInt();
            int fieldSize = in.readInt();
            int next = in.dataPosition() + fieldSize;
            if (id == 1) {
                name = in.readString();
            } else if (id == 2) {
                legacyVersion = in.readInt();
            } else if (id == 3) {
                version = in.readLong();
            }
            in.setDataPosition(next);
        }
        in.setDataPosition(end);
        return new FeatureInfo(name, legacyVersion, version);
    }

    @Override
    public FeatureInfo[] newArray(int size) {
        return new FeatureInfo[size];
    }
}
