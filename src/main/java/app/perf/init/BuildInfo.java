/*
 * Holds fixed build constants: a disabled session flag, plus version and SDK name strings.
 */
package app.perf.init;

public abstract class BuildInfo {

    public static final Boolean sessionEnabled = false;
    public static final String versionName = "20.0.2";
    public static final String sdkName = "FIREPERF";
}
