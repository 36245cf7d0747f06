package com.video.ka.music.player.allformat.player.glory.core.constant;

/** The Tangram cell types of the home feed; the value is the type name the cells are registered under. */
public enum ItemType {
    BANNER("SingleBannerView"),
    IMAGE_TEXT("ImageTextView"),
    BANNER_IMAGE("BannerImageView"),
    VIDEO_LIST("VideoListView"),
    TJ_HEADER("TjHeaderView"),
    GOODS_ITEM("GoodsItemView");

    private final String value;

    ItemType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
