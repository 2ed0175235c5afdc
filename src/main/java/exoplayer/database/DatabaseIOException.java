package exoplayer.database;

import android.database.SQLException;

import java.io.IOException;

/** Used to indicate an error with a database. */
public final class DatabaseIOException extends IOException {

  /**
   * @param cause The cause of the failure.
   */
  public DatabaseIOException(SQLException cause) {
    // Wraps the unchecked SQLException so database failures reach callers as a checked
    // IOException.
    super(cause);
  }

  /**
   * @param cause The cause of the failure.
   * @param message The message associated with the exception.
   */
  public DatabaseIOException(SQLException cause, String message) {
    super(message, cause);
  }
}
