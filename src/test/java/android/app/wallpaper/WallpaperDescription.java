/*
 * Stand-in for an Android SDK 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it in
 * its methods, and the SDK 35 that hosts the app here lacks it, so without it WallpaperManager
 * can't load. Only the tests' class path has it; the app never uses it.
 */
package android.app.wallpaper;

/**
 * Needs no members: the shadow only names the type, so loading needs just the class.
 */
public final class WallpaperDescription {
}
