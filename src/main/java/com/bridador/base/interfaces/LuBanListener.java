/*
 * Callback that receives the list of paths produced by image compression.
 */
package com.bridador.base.interfaces;

import java.util.List;

/**
 * 图片压缩完成回调
 */
public interface LuBanListener {

    void image(List<String> paths);
}
