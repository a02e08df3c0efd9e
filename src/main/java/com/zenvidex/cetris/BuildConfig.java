package com.zenvidex.cetris;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
