package app.wheel;

import androidx.annotation.NonNull;

/**
 * 格式化显示项
 */
public interface ItemFormatter {

    /**
     * 格式化项显示文字
     */
    String formatItem(@NonNull Object item);
}
