// Stand-in for the vendor UI kit's family dialog contents (com.tuya.smart.uispecs, not served): hears the row tapped in a list content.
package com.tuya.smart.uispecs.component.dialog;

import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;

public interface OnListItemClickListener extends IDialogListener {
    void onItemClick(ContentTypeListItem.ListItemBean bean);
}
