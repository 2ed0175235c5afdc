/*
 * Lists the cache strategies: sparse array, hash map, or none.
 */
package app.cache.mode

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        //默认缓存策略为 HASH_MAP
        val defaultType: CacheType
            get() = HASH_MAP

    }
}
