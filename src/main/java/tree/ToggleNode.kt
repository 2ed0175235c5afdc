/*
 * Tree node carrying a mutable enabled flag that starts as true.
 */
package tree

abstract class ToggleNode: Node() {
    var enabled: Boolean = true
}
