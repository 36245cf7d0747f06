/*
 * A title is told of selection changes with its own index and the total tab count.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs;

/**
 * 指示器里的一个标题，被选中或取消选中时改变样式
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
