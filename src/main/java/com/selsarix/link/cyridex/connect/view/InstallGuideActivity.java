package com.selsarix.link.cyridex.connect.view;

import android.os.Bundle;

import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.module.views.CommonTitleBar;

import app.ui.binding.InstallGuideBinding;

/** The TV helper's install guide, opened from the add-device page: three steps under a title bar. */
public class InstallGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstallGuideBinding binding = InstallGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnClickListener((CommonTitleBar.TitleBarClickListener) side -> {
            if (side == CommonTitleBar.ButtonSide.LEFT) finish();
        });
    }
}
