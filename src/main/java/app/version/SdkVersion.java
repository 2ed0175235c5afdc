/*
 * Holds the version string in a public static field that is not final.
 */
package app.version;

public class SdkVersion {

    public static String VERSION = "1.0.24_20211118";

}
