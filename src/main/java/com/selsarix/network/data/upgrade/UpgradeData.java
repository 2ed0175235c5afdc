/*
 * Describes an available app upgrade, with its version, download location, size, checksum, change
 * log and ids, and can render itself as JSON.
 */
package com.selsarix.network.data.upgrade;

import json.JsonParser;

public class UpgradeData {
    public String app_version;
    public String download_url;
    public long filesize;
    public String file_md5;
    public String update_log;
    public int update_way;
    public int app_id;
    public int id;
    public long version_code;

    public String toJson() {
        return new JsonParser().toJson(this);
    }
}
