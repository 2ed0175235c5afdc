package com.selsarix.link.module.album.preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selsarix.commonlib.base.BaseFragment;
import com.selsarix.link.module.album.bean.FileData;

import java.util.List;

import app.album2.MediaStoreScanner;
import app.ui.binding.FragmentPreviewBinding;

/**
 * The pages of PreviewActivity: the scanned images (type 1) or videos (type 2) in an
 * AlbumViewPager opened at the given position; a video's play button plays it on the surface.
 */
public class PreviewFragment extends BaseFragment {
    public static final String KEY_FILE_TYPE = "KEY_FILE_TYPE";
    public static final String KEY_POSITION = "KEY_POSITION";

    public interface OnPageActionListener extends PreviewPagerAdapter.OnPageActionListener {
    }

    private FragmentPreviewBinding binding;
    private PreviewPagerAdapter adapter;
    private OnPageActionListener listener;
    private MediaPlayer player;

    public static PreviewFragment newInstance(int fileType, int position, Context context) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FILE_TYPE, fileType);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPageActionListener(OnPageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPreviewBinding.inflate(inflater, container, false);
        int fileType = requireArguments().getInt(KEY_FILE_TYPE);
        int position = requireArguments().getInt(KEY_POSITION);
        List<FileData> files = fileType == 2 ? MediaStoreScanner.getInstance().getVideos()
                : MediaStoreScanner.getInstance().getImages();
        adapter = new PreviewPagerAdapter(requireContext());
        adapter.setListener(new PreviewPagerAdapter.OnPageActionListener() {
            @Override
            public void onPlayClick(int position) {
                play(adapter.getData().get(position));
                if (listener != null) listener.onPlayClick(position);
            }

            @Override
            public void onItemSelected(FileData fileData, int position) {
                if (listener != null) listener.onItemSelected(fileData, position);
            }
        });
        adapter.setData(files);
        binding.albumViewPager.setAdapter(adapter);
        binding.albumViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stop();
                if (listener != null) listener.onItemSelected(adapter.getData().get(position), position);
            }
        });
        binding.albumViewPager.setCurrentItem(position, false);
        binding.surfaceLayout.setOnClickListener(v -> stop());
        return binding.getRoot();
    }

    private void play(FileData fileData) {
        stop();
        binding.surfaceLayout.setVisibility(View.VISIBLE);
        player = new MediaPlayer();
        try {
            SurfaceHolder holder = binding.surfaceView.getHolder();
            player.setDisplay(holder);
            player.setDataSource(fileData.path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stop());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (binding != null) binding.surfaceLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        stop();
        super.onDestroyView();
        binding = null;
    }
}
