/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments: the item count is the list size, and
 * each position returns the fragment stored at that index.
 */
package app.album

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragmentManager: FragmentManager,
    fragmentsList : List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager,lifecycle) {
    //Fragment的集合
    val fragments = fragmentsList

    override fun getItemCount(): Int {
        return fragments.size
    }
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
