package app.adapter

import adapter.NodeListener
import tree.Node

abstract class TypedItemAdapter: ItemAdapter<Node>() {
    /**
     * Returns null if no listener is set, it was collected, or it is not a NodeListener.
     */
    override fun getAdapter(): NodeListener? {
        return super.getAdapter() as? NodeListener
    }
}
