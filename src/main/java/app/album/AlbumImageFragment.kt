/*
 * Album page fragment that passes file type 1 to BaseAlbumFragment.
 */
package app.album

class AlbumImageFragment : BaseAlbumFragment(1)
