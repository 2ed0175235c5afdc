/*
 * Holds a fixed version string, and running main prints it to standard output.
 */
package app.version2;

public class VersionInfo {
  public static String getVersion() {
    return "4.12";
  }

  public static void main(String[] args) {
    System.out.println(getVersion());
  }
}
