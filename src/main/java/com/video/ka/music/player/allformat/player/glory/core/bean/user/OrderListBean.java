/*
 * One page of orders: list holds this page's orders, total an int count.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A page of orders. */
@Getter
@Setter
public class OrderListBean {
    private int total;
    private List<OrderBean> list;
}
