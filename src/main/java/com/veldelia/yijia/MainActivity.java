/*
 * Checking a radio button maps its id to an index, hides the visible fragment and then shows or
 * adds the chosen one, all in one transaction. The activity is listed in ActivityManager for as
 * long as it lives, and back presses on the refuel tab go to that fragment first.
 */
package com.veldelia.yijia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.bridador.base.utils.ActivityManager;
import com.veldelia.yijia.fragment.AppFindFragment;
import com.veldelia.yijia.fragment.AppHomeFragment;
import com.veldelia.yijia.fragment.AppMainFragment;
import com.veldelia.yijia.fragment.AppMineFragment;
import com.veldelia.yijia.fragment.AppRefuelFragment;

/**
 * Launcher: the five top-level tabs in one container; a tab's fragment is made on its first
 * selection and then hidden or shown.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The order matters: position i here must match case i in newFragment and slot i in fragments.
     */
    private static final int[] TABS = {R.id.tab_main, R.id.tab_home, R.id.tab_refuel, R.id.tab_find, R.id.tab_mine};
    private Fragment[] fragments = new Fragment[TABS.length];
    /**
     * Stays -1 until the first tab is shown, so the first switch hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityManager.finishAllActivity can close it; it is removed again
        // in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Fires onCheckedChanged, which creates and shows the first tab's fragment.
        tabs.check(R.id.tab_main);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Linear search; tab_refuel, for example, stops at index 2.
        int index = 0;
        while (TABS[index] != checkedId) index++;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps each fragment's views and state between switches.
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new AppMainFragment();
            case 1:
                return new AppHomeFragment();
            case 2:
                return new AppRefuelFragment();
            case 3:
                return new AppFindFragment();
            default:
                return new AppMineFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * On the 加油 tab back walks the gas-station page's history first.
     */
    @Override
    public void onBackPressed() {
        // current is 2 only after that tab was selected, so fragments[2] has already been created.
        if (current == 2 && ((AppRefuelFragment) fragments[2]).canGoBack()) {
            ((AppRefuelFragment) fragments[2]).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
