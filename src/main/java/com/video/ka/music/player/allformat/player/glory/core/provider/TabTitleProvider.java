package com.video.ka.music.player.allformat.player.glory.core.provider;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the fixed tab screens. A title's position is the index the page requests.
 */
public class TabTitleProvider {

    public static List<String> getNineTitles() {
        return Arrays.asList("精选", "居家", "美食", "女装", "美妆", "数码");
    }
}
