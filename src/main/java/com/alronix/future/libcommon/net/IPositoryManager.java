/*
 * Declares an empty class with no fields or methods.
 */
package com.alronix.future.libcommon.net;

public class IPositoryManager {
}
