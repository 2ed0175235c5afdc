/*
 * Enumerates the four load-more states: Complete, Loading, Fail and End.
 */
package app.loadmore

enum class LoadState {
    Complete,
    Loading,
    Fail,
    End,
}
