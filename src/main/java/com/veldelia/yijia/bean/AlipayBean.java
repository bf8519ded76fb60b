package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

/** Reply of the payout account binding. */
public class AlipayBean extends BaseBean {
}
