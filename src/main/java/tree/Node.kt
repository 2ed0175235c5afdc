/*
 * Abstract tree node whose child list is nullable as well as possibly empty.
 */
package tree

abstract class Node {
    abstract val children: List<Node>?
}
