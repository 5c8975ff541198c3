package com.sylevia.camerascan;

public final class BuildConfig {

}
