package android.app.wallpaper;

/**
 * Robolectric's WallpaperManager shadow names this SDK 36 class, which SDK 35 lacks; this empty
 * one lets WallpaperManager load under sdk=35.
 */
public final class WallpaperDescription {
}
