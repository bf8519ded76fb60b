/*
 * Stand-in for ImagePicker's ImageInfoBean (not served by any registry): one picked image, by path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageInfoBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
