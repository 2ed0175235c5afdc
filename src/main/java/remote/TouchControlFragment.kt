/*
 * Control type 2: the client keeps running through pause, and the two-finger hint is shown.
 */
package remote

class TouchControlFragment : BaseControlFragment(2)
