/*
 * Immutable record of one track selection. It holds the track type, group index, format, selection
 * reason, optional extra data, and a start and end time in microseconds.
 */
package app.media;

import pg.Format;

import j.Nullable;

public final class TrackSelectionData {

    /**
     * 轨道类型
     */
    public final int type;
    /**
     * 组下标
     */
    public final int group;
    /**
     * 轨道格式
     */
    @Nullable
    public final Format format;
    /**
     * Track selection reason.
     */
    public final int reason;
    /**
     * Optional data associated with the selection of the track. May be null.
     */
    @Nullable
    public final Object data;
    /**
     * 开始时间
     */
    public final long startTimeUs;
    /**
     * 结束时间
     */
    public final long endTimeUs;

    public TrackSelectionData(int type){
        // The remaining fields get fixed defaults: group -1, no format or data, reason 0, and both
        // times -9223372036854775807 (Long.MIN_VALUE + 1).
        this(type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public TrackSelectionData(int type, int group, @Nullable Format format,
                              int reason, @Nullable Object data, long startTimeUs, long endTimeUs){
        this.type = type;
        this.group = group;
        this.format = format;
        this.reason = reason;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
