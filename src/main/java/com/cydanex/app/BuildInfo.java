/*
 * Holds one compile-time string constant, which Java inlines into the classes that read it.
 */
package com.cydanex.app;

/**
 * Identifies this build. BoostMainActivity stores it once as "install_build", the build the app
 * was first installed with. It matches the app_build string.
 */
public final class BuildInfo {

    public static final String BUILD_ID = "1";
}
