/*
 * Declares the app's Room database: five entity tables at schema version 4, one accessor per DAO,
 * and a single process-wide instance backed by the file future.db. getInstance builds that
 * instance once and registers three migrations. Applied in sequence, they carry a file written at
 * version 1, 2 or 3 up to 4 by creating one table per step. The accessor bodies live in
 * FutureRoomDataBase_Impl.
 */
package com.alronix.future.libdata.persistent.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alronix.future.libdata.entity.PacketClickCache;
import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.persistent.FriendRemark;
import com.alronix.future.libdata.persistent.dao.FriendRemarkDao;
import com.alronix.future.libdata.persistent.dao.GiftMsgDao;
import com.alronix.future.libdata.persistent.dao.LocalSearchDao;
import com.alronix.future.libdata.persistent.dao.MomentsNoticeDao;
import com.alronix.future.libdata.persistent.dao.PacketCacheDao;
import com.alronix.future.libdata.vo.LocalSearchVO;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;

/**
 * Version 4 is the end point of MIGRATION_3_4. exportSchema false means no schema file is written.
 */
@Database(entities = {FansChatMsg.class, FriendRemark.class, MyMomentsNoticeVO.class, PacketClickCache.class, LocalSearchVO.class}, version = 4, exportSchema = false)
public abstract class FutureRoomDataBase extends RoomDatabase {

    public abstract GiftMsgDao giftMsgDao();

    public abstract FriendRemarkDao friendRemarkDao();

    public abstract MomentsNoticeDao momentsNoticeDao();

    public abstract PacketCacheDao packetCacheDao();

    public abstract LocalSearchDao searchHistoryDao();


    // Volatile so the unlocked read in getInstance sees a fully built database once another thread
    // has assigned it.
    public volatile static FutureRoomDataBase INSTANCE;


    // The second null check, taken under the class lock, keeps two concurrent first calls from
    // building two databases. The context is read only on the first call, and only its application
    // context is kept, since the instance lives for the whole process.
    public static FutureRoomDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FutureRoomDataBase.class) {
                if (INSTANCE == null) {
                    // A version-1 file runs 1→2, 2→3 and 3→4 in that order. With no destructive
                    // fallback configured, a file at a version with no path to 4 fails to open
                    // instead of being wiped. build does not open the file; that happens on first
                    // database access.
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(),
                            FutureRoomDataBase.class,
                            "future.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                            .build();
                }

            }
        }
        return INSTANCE;
    }

    // The columns created here must match what validateMigration expects for moment_notice, or
    // opening fails right after this step; IF NOT EXISTS lets it run on a file that already has
    // the table.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("create table if not exists 'moment_notice' " +
                    "('id' INTEGER not null primary key," +
                    " 'content' TEXT, " +
                    "'faceUrl' TEXT, " +
                    "'isIncludePicture' INTEGER  not null, " +
                    "'isRead' INTEGER not null," +
                    "'nickname' TEXT ," +
                    "'operateTime' INTEGER  not null," +
                    "'operateType' INTEGER not null," +
                    "'originalTopicId' INTEGER  not null," +
                    "'pictureUrl' TEXT ," +
                    "'topicId' INTEGER not null," +
                    "'topicType' INTEGER not null," +
                    "'topicUserId' INTEGER not null," +
                    "'userId' INTEGER not null)");

        }
    };

    // Adds the packet_click table read and written by PacketCacheDao; the layout matches the one
    // validateMigration checks, an id INTEGER NOT NULL primary key and a nullable conversation
    // TEXT.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("create table if not exists 'packet_click' " +
                    "('id' INTEGER not null primary key," +
                    " 'conversation' TEXT )");

        }
    };


    // Column order here differs from createAllTables, which is harmless because validateMigration
    // compares columns by name through a map.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("create table if not exists 'search_history' " +
                    "('userId' TEXT not null , " +
                    "'id' INTEGER not null primary key," +
                    " 'content' TEXT  not null , " +
                    "'createTime' INTEGER not null)");

        }
    };
}
