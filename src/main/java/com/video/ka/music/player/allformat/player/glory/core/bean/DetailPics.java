package com.video.ka.music.player.allformat.player.glory.core.bean;

import io.realm.RealmList;

import java.util.List;

/**
 * The hot-area list must be set as a RealmList but reads back as a List<String>. Width and height default
 * to 0.
 */
public class DetailPics {
    private int height, width;
    private RealmList<String> hotAreaList;
    private String img;

    public int getHeight() {
        return height;
    }

    public List<String> getHotAreaList() {
        return hotAreaList;
    }

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHotAreaList(RealmList<String> hotAreaList) {
        this.hotAreaList = hotAreaList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
