/*
 * Shows album files of one file type in a three-column grid, loading them from AlbumViewModel in
 * pages of 50 as the list is scrolled to the bottom. Every load feeds the shared dataObserver,
 * which replaces the list for page 0, appends later pages and then advances page. Check changes go
 * to CheckedFileDataManager, and the checked count for this type is pushed to the activity-scoped
 * SpeechViewModel, whose openData and mutedData in turn start loading and clear the selection.
 */
package app.album

import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common.addOnScrollArriveBottomListener
import app.common.clearOnScrollListeners
import app.common.hasStoragePermission
import app.album2.CheckedFileDataManager
import app.ui.binding.FragmentAlbumV2Binding
import album.adapter.AlbumItemAdapter
import com.selsarix.commonlib.base.LazyViewPager2Fragment
import com.selsarix.link.R
import com.selsarix.link.module.album.AlbumActivity
import com.selsarix.link.module.album.AlbumPreviewActivity
import com.selsarix.link.module.album.bean.FileData
import viewmodel.AlbumViewModel
import viewmodel.SpeechViewModel

abstract class BaseAlbumFragment(private val fileType: Int) : LazyViewPager2Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws if read while no view
     * exists.
     */
    private var _binding: FragmentAlbumV2Binding? = null
    /**
     * Assigned in onCreateView before the observers that read it are registered.
     */
    internal lateinit var albumShareViewModel: SpeechViewModel
    private val viewModel: AlbumViewModel by viewModels()
    private val binding get() = _binding!!
    /**
     * Built on first access; it needs the fragment to be attached because of activity!!.
     */
    internal val adapter: AlbumItemAdapter by lazy {
        AlbumItemAdapter(
            activity = activity!!,
            onItemClicked = { position, view ->
                openPreview(position, view)
            },
            onItemCheckStateChange = {
                updateFileCheck(it)
            }
        )
    }
    /**
     * Index of the next page to request; it only advances when a page arrives in dataObserver.
     */
    internal var page = 0
    private val pageSize = 50

    /**
     * For example, page 0 returns 50 items, so setList runs and page becomes 1; page 1 returns 20,
     * so scroll listeners are removed, the items are appended and page becomes 2.
     */
    internal val dataObserver = Observer<List<FileData>> {
        // A short page means there is nothing more to load
        if (it.size < pageSize) {
            binding.recyclerView.clearOnScrollListeners()
        }
        if (page == 0) {
            adapter.setList(it)
        } else {
            adapter.addData(it)
        }
        page++
    }

    private fun observeChecked() {
        // A true value loads files and shows the grid; false is ignored, so the grid is never
        // hidden from here.
        albumShareViewModel.openData.observe(viewLifecycleOwner) {
            if (it) {
                loadFiles()
                showList(it)
            }
        }
    }

    private fun updateFileCheck(data: FileData) {
        if (data.isCheck) {
            CheckedFileDataManager.addCheckedFile(data)
        } else {
            CheckedFileDataManager.removeCheckedFile(data)
        }
        refreshCheckedCount()
    }

    private fun openPreview(position: Int, view: View) {
        activity?.let {
            AlbumPreviewActivity.apply {
                currentPosition = position
                startPreview(it, fileType, position, view) {
                    // Looked up when the lambda runs, so it returns null if no laid-out child
                    // carries that position tag.
                    binding.recyclerView.children.find { view ->
                        view.getTag(R.id.position) == currentPosition
                    }
                }
            }
        }
    }

    private fun refreshCheckedCount() {
        // Counts only checked files of this fragment's type.
        val checkedSize = CheckedFileDataManager.getCheckedFileSize(fileType)
        albumShareViewModel.setProgress(checkedSize)
    }

    private fun showList(isOpen: Boolean) {
        if (isOpen) {
            binding.noPermissionLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.noPermissionLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlbumV2Binding.inflate(inflater, container, false)
        // Scoped to the activity, so every fragment of that activity shares this instance.
        albumShareViewModel = ViewModelProvider(activity!!).get(SpeechViewModel::class.java)
        // Views and the adapter are set up before the observers, which can load data straight
        // away.
        setupViews()
        observeChecked()
        observeClear()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onLazyLoad() {
        // Type 1 waits for the activity's enter transition before loading, if one is running
        if (fileType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity?.isActivityTransitionRunning == true) {
            activity?.window?.enterTransition?.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition?) {
                    loadFiles()
                }
            })
        } else {
            loadFiles()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the count from CheckedFileDataManager, whose state lives outside this fragment.
        refreshCheckedCount()
    }

    private fun observeClear() {
        albumShareViewModel.mutedData.observe(viewLifecycleOwner) {
            if (it) {
                clearSelection()
            }
        }
    }

    private fun clearSelection() {
        // Only the items currently held by the adapter are unchecked; the count shown afterwards
        // is whatever CheckedFileDataManager reports.
        adapter.data.forEach {
            it.isCheck = false
        }
        adapter.notifyDataSetChanged()
        refreshCheckedCount()
    }

    private fun setupViews() {
        binding.tvOpenPermission.setOnClickListener {
            (activity as AlbumActivity).requestStoragePermission()
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@BaseAlbumFragment.adapter
            // Each time the bottom is reached, the next page is requested with the current page
            // value.
            addOnScrollArriveBottomListener {
                loadFiles()
            }
        }
        // Initial visibility follows the storage permission held when the view is created.
        showList(hasStoragePermission(context))
    }

    private fun loadFiles() {
        // Without permission nothing is requested and page stays unchanged.
        if (!hasStoragePermission(context)) return
        // Each call observes a new LiveData with the same dataObserver, bound to the view's
        // lifecycle.
        viewModel.getAlbumDataByType(fileType, page, pageSize).observe(viewLifecycleOwner, dataObserver)
    }

}
