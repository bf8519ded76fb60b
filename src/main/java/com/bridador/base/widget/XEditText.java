/*
 * EditText that, once setPattern has been called, rewrites its own text after every edit into
 * space-separated groups and keeps the cursor after the same character.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 按分组用空格分隔输入的数字, 如 3-4-4: "138 0013 8000"
 */
public class XEditText extends EditText implements TextWatcher {

    private int[] pattern;
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPattern(int[] pattern) {
        // The watcher is registered only when no pattern was set before.
        if (this.pattern == null) addTextChangedListener(this);
        this.pattern = pattern;
        // Formats the current text at once.
        afterTextChanged(getText());
    }

    /**
     * 去掉分隔空格后的内容
     */
    public String getTextEx() {
        return getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || pattern == null) return;
        String raw = s.toString().replace(" ", "");
        // Counts the non-space characters before the cursor, so the cursor position survives
        // re-spacing.
        int before = s.subSequence(0, Math.max(getSelectionEnd(), 0)).toString().replace(" ", "").length();
        StringBuilder sb = new StringBuilder();
        int group = 0, count = 0, cursor = 0;
        for (int i = 0; i < raw.length(); i++) {
            // The last group takes every remaining character: with 3-4-4, a twelfth digit joins
            // "8000".
            if (group < pattern.length - 1 && count == pattern[group]) {
                sb.append(' ');
                group++;
                count = 0;
            }
            sb.append(raw.charAt(i));
            count++;
            // Typing the fourth digit of "1384": before is 4, the space goes in at i = 3, and
            // cursor becomes 5, just after the '4'.
            if (i + 1 == before) cursor = sb.length();
        }
        // Already formatted, so the text is not rewritten and the cursor is not moved.
        if (sb.toString().equals(s.toString())) return;
        // replace() fires afterTextChanged again, and the flag makes that nested call return at
        // once.
        formatting = true;
        s.replace(0, s.length(), sb);
        formatting = false;
        setSelection(Math.min(cursor, length()));
    }
}
