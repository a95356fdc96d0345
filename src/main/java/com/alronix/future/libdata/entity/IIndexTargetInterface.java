/*
 * Single-method contract for any object that can report a target string.
 */
package com.alronix.future.libdata.entity;

public interface IIndexTargetInterface {
    String getTarget();
}
