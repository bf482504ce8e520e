/*
 * One image path; Serializable, so items can travel in Intent or Bundle extras.
 */
package com.renvinix.znlib.widget.image_choose;

import java.io.Serializable;

/** 相册中的一张图片 */
public class ImageItem implements Serializable {
    public String imagePath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
