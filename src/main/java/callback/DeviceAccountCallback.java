package callback;

import app.common.ItemClickListener;

/**
 * The row-click listener the data-binding compiler writes for a lambda in a layout: a click on a
 * row goes back to the binding with the id of the expression that set it.
 */
public final class DeviceAccountCallback implements ItemClickListener<Object> {
    public interface OnDeviceClickListener {
        void onDeviceClick(int sourceId, Object item, int index);
    }

    private final OnDeviceClickListener listener;
    private final int sourceId;

    public DeviceAccountCallback(OnDeviceClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onItemClick(Object item, int index) {
        listener.onDeviceClick(sourceId, item, index);
    }
}
