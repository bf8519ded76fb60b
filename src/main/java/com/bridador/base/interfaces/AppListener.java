/*
 * Three callback types for list items and a title-bar right button; one of them passes a type
 * string beside the item position.
 */
package com.bridador.base.interfaces;

import android.view.View;

/**
 * 列表与标题栏的点击回调
 */
public interface AppListener {

    interface OnAppItemClickListener {
        void onAppItemClick(int position);
    }

    interface OnAppItemWithTypeClickListener {
        void onAppItemClick(int position, String type);
    }

    interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }
}
