package com.draderix.Link02;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
