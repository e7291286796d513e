/*
 * Checks that a FeatureInfo survives a parcel round trip with its equality, hash code, version
 * accessor and text form intact. It also covers a record with a null name and an explicit version.
 */
package app.feature.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureInfoTest {
    private static FeatureInfo roundTrip(FeatureInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // A trailing marker int; reading 99 back afterwards proves the creator stopped at the
        // object's end and consumed nothing after it.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        FeatureInfo copy = FeatureInfo.CREATOR.createFromParcel(parcel);
        assertEquals(99, parcel.readInt());
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelRoundTripGivesAnEqualRecord() {
        FeatureInfo camera = new FeatureInfo("camera", 7, -1);
        FeatureInfo copy = roundTrip(camera);
        assertEquals(camera, copy);
        assertEquals(camera.hashCode(), copy.hashCode());
        // With version -1, getVersion reports the legacy value 7.
        assertEquals(7, copy.getVersion());
        assertEquals("FeatureInfo{name=camera, version=7}", copy.toString());
        assertNotEquals(camera, new FeatureInfo("camera", 8, -1));
        assertEquals(new FeatureInfo(null, 0, 3), roundTrip(new FeatureInfo(null, 0, 3)));
    }
}
