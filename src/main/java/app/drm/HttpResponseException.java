package app.drm;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import vi.DataSpec;

/**
 * Exception for a failed HTTP request.
 */
public final class HttpResponseException extends IOException {

  /**
   * The DataSpec associated with the failed HTTP request.
   */
  public final DataSpec dataSpec;
  /**
   * The URI after redirections.
   */
  public final Uri uriAfterRedirects;
  /**
   * Response headers of the HTTP response.
   */
  public final Map<String, List<String>> responseHeaders;
  /**
   * The number of bytes loaded.
   */
  public final long bytesLoaded;

  public HttpResponseException(
      DataSpec dataSpec,
      Uri uriAfterRedirects,
      Map<String, List<String>> responseHeaders,
      long bytesLoaded,
      Throwable cause) {
    super(cause);
    this.dataSpec = dataSpec;
    this.uriAfterRedirects = uriAfterRedirects;
    this.responseHeaders = responseHeaders;
    this.bytesLoaded = bytesLoaded;
  }
}
