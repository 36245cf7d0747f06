package com.video.ka.music.player.allformat.player.glory.core.bean;

/** A sub-category of an AssortBean. */
public class SmallAssortBean {
}
