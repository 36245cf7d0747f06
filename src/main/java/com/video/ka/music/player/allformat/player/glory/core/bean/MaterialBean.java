package com.video.ka.music.player.allformat.player.glory.core.bean;

/** A material-search result; same shape as a material list product. */
public class MaterialBean extends TbMaterielBean {
}
