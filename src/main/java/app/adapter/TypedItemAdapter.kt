/*
 * Restricts ItemAdapter to BaseNode items; getAdapter returns null unless the owner is a
 * BaseNodeAdapter.
 */
package app.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class TypedItemAdapter: ItemAdapter<BaseNode>() {
    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}
