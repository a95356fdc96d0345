/*
 * Room reads and writes the private fields through the getter and setter pairs.
 */
package com.alronix.future.libdata.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A red packet the user has opened, kept in Room's packet_click table.
 */
@Entity(tableName = "packet_click")
public class PacketClickCache {
    /**
     * id is the primary key without autoGenerate, so callers must set it, and the table holds at
     * most one row per id.
     */
    @PrimaryKey
    private long id;
    private String conversation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }
}
