/*
 * Stand-in for the ad library's request under its short name: the same request as AdRequest,
 * built by c_2.a_2().a().
 */
package com.google.android.gms.ads;

public class c_2 extends AdRequest {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
