package com.alronix.future.libdata.persistent;

/**
 * A fans chat session; nothing reads its fields yet.
 */
public class FansSession {

}
