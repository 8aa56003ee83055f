package cn.dornerix.android.e3581475;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
