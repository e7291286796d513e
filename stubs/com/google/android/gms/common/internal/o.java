/*
 * Stand-in for Play services' object helpers: a(Object[]) hashes the values together, a(Object)
 * starts a text of the form Name{key=value, ...}.
 */
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class o {
    private o() {
    }

    public static int a(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper a(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> fields = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.instance = instance;
        }

        public ToStringHelper a(String name, Object value) {
            fields.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
