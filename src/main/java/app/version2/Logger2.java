/*
 * Logging contract with leveled, info, warn and coded messages, plus setters for a timeout and an
 * interval.
 */
package app.version2;

public interface Logger2 {
  public final static int LEVEL_INFO = 1;
  public final static int LEVEL_WARN = 2;

  void log(String msg, int level);
 

void info(String msg);

 void warn(String msg);

 void setTimeoutMillis(long millis);

 void setIntervalMillis(long millis);

 void logWithCode(int code, String text, String msg);
}
