/*
 * Uses control type 1, so the client pauses and resumes with the fragment.
 */
package remote

class CoolControlFragment : BaseControlFragment(1)
