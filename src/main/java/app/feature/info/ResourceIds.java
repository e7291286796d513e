/*
 * Holds one compile-time int constant that callers reference by name.
 */
package app.feature.info;

public final class ResourceIds {
    public static final int common_google_play_services_unknown_issue = 2131427363;
}
