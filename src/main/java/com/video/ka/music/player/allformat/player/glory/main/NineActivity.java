package com.video.ka.music.player.allformat.player.glory.main;

import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NineActivity extends BaseActivity {

    FrameLayout nineLayout;
    private List<RxFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments = new ArrayList<>();
        fragments.add(new NineFragment());
        // Puts a NineFragment into the nine_layout container, unless the system restored the one
        // already there. commit() runs asynchronously, so the fragment is attached after this
        // method returns.
        if (getSupportFragmentManager().findFragmentById(R.id.nine_layout) == null)
            getSupportFragmentManager().beginTransaction()
                .add(R.id.nine_layout, new NineFragment())
                .commit();
    }
}
