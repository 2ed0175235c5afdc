package app.album

/**
 * 视频 fragment
 */
class AlbumVideoFragment : BaseAlbumFragment(2)
