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
}
