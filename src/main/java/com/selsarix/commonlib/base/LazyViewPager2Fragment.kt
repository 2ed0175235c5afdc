package com.selsarix.commonlib.base

/**
 * A ViewPager2 page that loads its content once, the first time it is resumed (shown).
 */
abstract class LazyViewPager2Fragment : BaseFragment() {
    private var loaded = false

    abstract fun onLazyLoad()

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }
}
