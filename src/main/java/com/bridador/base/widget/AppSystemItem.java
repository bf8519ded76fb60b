/*
 * Settings row built from XML: its layout is inflated into the row itself, the title is read once
 * from the android:text attribute, and setTitleContent changes only the right-hand text.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 设置页的一行: 左边标题 (android:text 属性), 右边内容
 */
public class AppSystemItem extends LinearLayout {

    private TextView mContent;

    public AppSystemItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.base_system_item, this, true);
        mContent = (TextView) findViewById(R.id.base_item_content);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppSystemItem);
        ((TextView) findViewById(R.id.base_item_title)).setText(array.getString(R.styleable.AppSystemItem_android_text));
        // A TypedArray must be recycled after it is read.
        array.recycle();
    }

    public void setTitleContent(String content) {
        mContent.setText(content);
    }
}
