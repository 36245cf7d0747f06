package com.video.ka.music.player.allformat.player.glory.core.bean;

/** A rank-list product of the recommended feed; same shape as a material list product. */
public class RankBean extends TbMaterielBean {
}
