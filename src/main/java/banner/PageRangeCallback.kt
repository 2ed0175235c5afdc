/*
 * Receives the selected real page index and the real page count.
 */
package banner

abstract class PageRangeCallback {

    open fun onRangeChanged(index: Int, pageCount: Int) {}
}
