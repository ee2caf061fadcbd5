package com.prinenor.chachabei;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
