package com.alronix.future.entity;

/**
 * 功勋列表的一行
 */
public class Merit {
}
