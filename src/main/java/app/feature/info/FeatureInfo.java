/*
 * Immutable name-and-version value that is compared, hashed, printed and parcelled by one
 * effective version. That version is the long field unless it is -1, in which case the int field
 * is used. This keeps equals, hashCode, toString and parcel field 3 consistent with each other.
 * Reading a parcel back is delegated to the CREATOR.
 */
package app.feature.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FeatureInfo extends AbstractSafeParcelable {
    /**
     * Parcelable requires a public static CREATOR; reading is handed to FeatureInfoCreator.
     */
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new FeatureInfoCreator();
    @Deprecated
    private final int legacyVersion;
    private final String name;
    private final long version;

    public FeatureInfo(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public long getVersion() {
        // Example: version -1 with legacyVersion 7 yields 7; version 12 yields 12 whatever
        // legacyVersion holds.
        return this.version == -1 ? this.legacyVersion : this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FeatureInfo)) {
            return false;
        }
        FeatureInfo featureInfo = (FeatureInfo) other;
        // Names match when both are null or when equals holds; any other pairing returns false
        // before versions are compared.
        if ((getName() == null || !getName().equals(featureInfo.getName())) && (getName() != null || featureInfo.getName() != null)) {
            return false;
        }
        return getVersion() == featureInfo.getVersion();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName(), getVersion());
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("name", getName()).add("version", getVersion()).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, getName(), false);
        SafeParcelWriter.writeInt(out, 2, this.legacyVersion);
        // Field 3 holds the effective version, so a -1 version with legacy 7 is written as 7.
        SafeParcelWriter.writeLong(out, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
