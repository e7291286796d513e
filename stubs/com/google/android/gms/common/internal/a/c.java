/*
 * Stand-in for Play services' field writer. A record is an int byte count followed by its fields;
 * each field is an int id, an int byte count and the value, so a reader can skip ids it does not
 * know. a(Parcel) opens a record, a(Parcel, start) closes it.
 */
package com.google.android.gms.common.internal.a;

import android.os.Parcel;

public final class c {
    private c() {
    }

    public static int a(Parcel out) {
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void a(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** A null value is left out unless writeNull is set. */
    public static void a(Parcel out, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = openField(out, id);
        out.writeString(value);
        a(out, start);
    }

    public static void a(Parcel out, int id, int value) {
        int start = openField(out, id);
        out.writeInt(value);
        a(out, start);
    }

    public static void a(Parcel out, int id, long value) {
        int start = openField(out, id);
        out.writeLong(value);
        a(out, start);
    }

    private static int openField(Parcel out, int id) {
        out.writeInt(id);
        return a(out);
    }
}
