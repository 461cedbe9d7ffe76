package com.lanrolor.hsc.bean.event;

/**
 * 拼团订单的付款单: preOrder (定金) or balanceOrder (尾款) of a group-buy order.
 *
 * The app reads nothing inside it; only whether a group-buy order has one counts (a balanceOrder
 * means the order is settled and shipped).
 */
public class GroupOrderPayBean {

}
