package com.veldelia.yijia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * The app's own activity base: the subclass sets its layout in initView, views are bound, then
 * initData runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        addActivity();
        // initView must set the layout here, because ButterKnife.bind next looks up views in it;
        // initData runs after binding.
        initView();
        ButterKnife.bind(this);
        initData();
    }

    public abstract void addActivity();

    public abstract void initView();

    public abstract void initData();
}
