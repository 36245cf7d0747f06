package com.video.ka.music.player.allformat.player.glory.core.provider;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the fixed tab screens. A title's position is the index the page requests.
 */
public class TabTitleProvider {

    public static List<String> getNineTitles() {
        return Arrays.asList("精选", "女装", "男装", "美食", "美妆", "居家");
    }
}
