package com.video.ka.music.player.allformat.player.glory.core.constant;

/** Where a product is sold; the value is the shop_type / user_type the server and the screens pass. */
public enum PlatformType {
    TB(0), TM(1), PDD(2);

    private final int value;

    PlatformType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The search pages' platform: the tab position and platformType extra, 0 Taobao (and Tmall), 1 PDD. */
    public int getCode() {
        return this == PDD ? 1 : 0;
    }
}
