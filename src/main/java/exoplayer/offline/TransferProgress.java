package exoplayer.offline;

/**
 * Keeps track of the progress of a transfer.
 * The fields of this class are volatile so they may be safely written and read by different
 * threads.
 */
public class TransferProgress {

  /**
   * The number of bytes transferred.
   */
  public volatile long bytesDownloaded;

  /**
   * The percentage of the transfer.
   */
  public volatile float percentDownloaded;

}
