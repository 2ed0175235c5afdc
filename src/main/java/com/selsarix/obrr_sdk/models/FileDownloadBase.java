/*
 * Fields shared by the download events: the task ID and a timestamp in milliseconds.
 */
package com.selsarix.obrr_sdk.models;

public abstract class FileDownloadBase {
    public String task_id;
    public long timestamp_ms;
}
