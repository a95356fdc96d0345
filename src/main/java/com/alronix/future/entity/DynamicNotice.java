package com.alronix.future.entity;

/**
 * 动态的推送通知
 */
public class DynamicNotice {
}
