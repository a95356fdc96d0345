/*
 * Stores one saved search as a Room row: the searched text, a creation time and the owning user
 * id. Every field has a setter so Room can fill rows it loads.
 */
package com.alronix.future.libdata.vo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A search the user made, kept in Room's search_history table.
 */
@Entity(tableName = "search_history")
public class LocalSearchVO {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * NonNull makes content and, below, userId NOT NULL columns in the table.
     */
    @NonNull
    private String content;
    private long createTime;
    @NonNull
    private String userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
