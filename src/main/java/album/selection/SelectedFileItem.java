/*
 * Pairs a file with two independent flags: whether it is currently selected and whether it may
 * still be selected.
 */
package album.selection;

import com.selsarix.link.module.album.bean.FileData;

public class SelectedFileItem {
    public FileData file;
    public boolean selected;
    /**
     * 标识文件是否还支持被选择
     */
    public boolean enabled;

    public SelectedFileItem(FileData file, boolean selected, boolean enabled) {
        this.file = file;
        this.selected = selected;
        this.enabled = enabled;
    }
}
