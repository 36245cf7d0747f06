/*
 * Holds an icon resource id, a display name and a mutable hasNew flag; getItems builds a new list
 * of eight items in a fixed order, each starting with hasNew false.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the service grid on the user-center page. The order of getItems() is the order
 * MyFragment.onItemClick switches on.
 */
public class ServItem {
    /**
     * A mipmap resource id, which MyServAdapter passes to setImageResource.
     */
    private int icon;
    private String name;
    /**
     * Starts as false; only setHasNew changes it.
     */
    private boolean hasNew;

    public ServItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    /**
     * Creates new objects on each call, so a hasNew flag set on an item from one call does not
     * show up in a list from another call.
     */
    public static List<ServItem> getItems() {
        List<ServItem> items = new ArrayList<>();
        items.add(new ServItem(R.mipmap.ic_serv_history, "浏览记录"));
        items.add(new ServItem(R.mipmap.ic_serv_collect, "我的收藏"));
        items.add(new ServItem(R.mipmap.ic_serv_message, "消息中心"));
        items.add(new ServItem(R.mipmap.ic_serv_privacy, "隐私政策"));
        items.add(new ServItem(R.mipmap.ic_serv_info, "关于我们"));
        items.add(new ServItem(R.mipmap.ic_serv_setting, "设置"));
        items.add(new ServItem(R.mipmap.ic_serv_share, "分享好友"));
        items.add(new ServItem(R.mipmap.ic_serv_school, "新手教程"));
        return items;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
