package com.video.ka.music.player.allformat.player.glory.cmp;

/**
 * 协议、隐私政策等本地页面：与 H5Activity 相同，从 link 加载，标题为 title
 */
public class HtmlActivity extends H5Activity {
}
