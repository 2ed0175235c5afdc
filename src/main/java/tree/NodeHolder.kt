/*
 * Implemented by objects that may expose a tree node, or null.
 */
package tree

interface NodeHolder {
    val node: Node?
}
