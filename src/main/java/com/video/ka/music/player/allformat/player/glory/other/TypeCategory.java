/*
 * Fixed list of ten product categories, each carrying a category id string, a display name and an
 * icon resource, plus a mutable selected flag.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import java.util.Arrays;
import java.util.List;

public enum TypeCategory {
  CLOTHING(0,"13367", "女装", R.mipmap.ic_type_nz),
  SHOES_ACCESSORIES(1,"13370", "鞋包配饰", R.mipmap.ic_type_xb),
  MATERNITY_BABY(2,"13374", "母婴", R.mipmap.ic_type_my),
  BEAUTY_CARE(3,"13371", "美妆个护", R.mipmap.ic_type_mz),
  FOOD(4,"13375", "食品", R.mipmap.ic_type_sp),
  MENSWEAR(5,"13372", "男装", R.mipmap.ic_type_man),
  OUTDOOR_SPORTS(6,"13376", "运动户外", R.mipmap.ic_type_hw),
  HOME_FURNISHING(7,"13368", "家居家装", R.mipmap.ic_type_jd),
  DIGITAL_APPLIANCES(8,"13369", "数码家电", R.mipmap.ic_type_sm),
  UNDERWEAR(9,"13373", "内衣", R.mipmap.ic_type_ny);

  private String categoryId;
  private String name;
  private int iconRes;
  /**
   * Enum constants are single shared instances, so this flag, changed through setSelected, is seen
   * by every caller and every list from getAll.
   */
  private boolean selected = false;

  TypeCategory(int index,String categoryId, String name, int iconRes) {
    this.categoryId = categoryId;
    this.name = name;
    this.iconRes = iconRes;
  }

  /**
   * Returns a fixed-size list in declaration order, CLOTHING first; add and remove throw
   * UnsupportedOperationException.
   */
  public static List<TypeCategory> getAll() {
    return Arrays.asList(TypeCategory.values());
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public  String getName() {
    return name;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
