package com.example.wegoal;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
