/*
 * Hosts two AlbumTabFragment pages in a ViewPager2 and links them both ways to a MagicIndicator
 * tab strip. One page is built with type 1 and the other with type 2. Tab clicks move the pager,
 * and pager scroll events are forwarded to the indicator so the highlighted tab follows swipes. A
 * MediaStoreObserver stays registered on the external image and video collections from onCreate to
 * onDestroy. An activity-scoped UserInputViewModel lets other code in the same activity turn pager
 * swiping on or off.
 */
package app.album

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.album2.MediaStoreObserver
import app.apps.adapter.TitleNavigatorAdapter2
import com.selsarix.link.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * @desc   : 投屏
 *
 */
class MediaTabFragment : Fragment() {

    /**
     * Shared by every instance, so every observer created here is built with the same main-looper
     * handler.
     */
    companion object {
        // Handler使用主线程Looper
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    //内容监听
    private var contentObserver: MediaStoreObserver? = null

    //Fragment
    private lateinit var imageFragment: AlbumTabFragment
    private lateinit var videoFragment: AlbumTabFragment

    /**
     * 初始化导航
     */
    private fun initNavigator() {
        // Uses requireView, so it only works after onCreateView has returned a view, which is why
        // it is called from onViewCreated.
        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(context)
        //Tab标题
        val indicators = listOf("图片", "视频")
        // The callback receives a tab index and moves the pager to it; the title order matches the
        // page order, so index 0 selects the type 1 page.
        val adapter = TitleNavigatorAdapter2(indicators.toMutableList()) {
            val viewPager = requireView().findViewById<ViewPager2>(R.id.miracastViewPager)
            viewPager.setCurrentItem(it)
        }

        commonNavigator.adapter = adapter
        magicIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        // Each page learns its content type through the TYPE_KEY argument: 1 for the first page, 2
        // for the second.
        imageFragment = AlbumTabFragment()
        imageFragment.arguments = Bundle().apply {
            putInt(AlbumTabFragment.TYPE_KEY, 1)
        }

        videoFragment = AlbumTabFragment()
        videoFragment.arguments = Bundle().apply {
            putInt(AlbumTabFragment.TYPE_KEY, 2)
        }

        val viewPager = requireView().findViewById<ViewPager2>(R.id.miracastViewPager)
        //缓存1个Fragment
        viewPager.offscreenPageLimit = 1
        // With only two pages and one off-screen page allowed, both child fragments stay created
        // while the pager exists.
        viewPager.adapter = FragmentListAdapter(childFragmentManager,
            listOf(imageFragment, videoFragment),
            lifecycle)

        // Forwards every pager event to the indicator; without this, swiping would change the page
        // but the tab highlight would not move.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrolled(position,
                    positionOffset,
                    positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(position: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrollStateChanged(position)
            }
        })
    }

    /**
     * Creates the observer once and reuses it, and the true flag also reports changes to item URIs
     * under each collection. The same object is registered for both URIs, so the single unregister
     * call in unregisterObservers removes both registrations.
     */
    private fun registerObservers() {
        if (contentObserver == null) {
            contentObserver = MediaStoreObserver(mainHandler)
        }

        //注册媒体库监听
        val uriImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uriVideo = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        //内容发生改变，监听回调
        requireActivity().contentResolver.registerContentObserver(uriImage, true, contentObserver!!)
        requireActivity().contentResolver.registerContentObserver(uriVideo, true, contentObserver!!)

    }

    /**
     * Registering here and unregistering in onDestroy ties the observer to the fragment's lifetime
     * rather than its view's, so it keeps listening while the view is torn down and recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_tab_miracast, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterObservers()
    }

    /**
     * Relies on registerObservers having run in onCreate, since the observer is dereferenced with
     * !!.
     */
    private fun unregisterObservers() {
        requireActivity().contentResolver.unregisterContentObserver(contentObserver!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Tab
        initNavigator()

        //ViewPager
        initViewPager()

        // The view model comes from the activity, so any code in that activity sharing it can lock
        // swiping. Observing with viewLifecycleOwner stops updates once this view is destroyed.
        // Until a value is set nothing is delivered, and the pager keeps its default input
        // setting.
        ViewModelProvider(requireActivity()).get(UserInputViewModel::class.java).getUserInput()
            .observe(viewLifecycleOwner) {
                setUserInputEnabled(it)
            }
    }

    private fun setUserInputEnabled(enabled: Boolean) {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.miracastViewPager)
        viewPager.setUserInputEnabled(enabled)
    }

    /**
     * postValue may be called from any thread and delivers to observers on the main thread; if
     * several calls arrive before delivery, only the last value is kept.
     */
    class UserInputViewModel : ViewModel() {
        private val liveData = MutableLiveData<Boolean>()

        fun getUserInput(): LiveData<Boolean> {
            return liveData
        }

        fun setUserInput(enabled: Boolean) {
            liveData.postValue(enabled)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
