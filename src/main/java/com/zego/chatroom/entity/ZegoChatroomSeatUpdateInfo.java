/*
 * Bundles one seat update for the room: the full seat list after the change, the business
 * operations behind it and the user who issued them. It converts that bundle to and from a JSON
 * object or string. infoWithOperationGroup builds it locally, while infoFromJsonString and
 * infoFromJsonObject parse a received payload and return null after logging when it is malformed.
 * jsonObject and jsonString produce the payload, writing seats under "s", operations under "o" and
 * the issuer under "f".
 */
package com.zego.chatroom.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zego.chatroom.manager.log.ZLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内 座位信息更新 实体
 *
 * mSeats：座位布局
 * mBusinessOperations：座位上下麦操作集合
 * mFromUser：座位操作的用户
 *
 */
public final class ZegoChatroomSeatUpdateInfo {

    private static final String TAG = "ZegoChatroomSeatUpdateInfo";

    private static final String SEATS_KEY = "s";                    // 座位列表
    private static final String FROM_USER_KEY = "f";                // 操作执行者
    private static final String BUSINESS_OPERATIONS_KEY = "o";      // 座位上下麦操作

    /**
     * 座位的更新操作集合
     */
    public List<ZegoChatroomSeatBusinessOperation> mBusinessOperations;

    // 当前房间全部座位 状态
    public List<ZegoChatroomSeat> mSeats;
    // 执行座位操作的用户
    public ZegoChatroomUser mFromUser;

    /**
     * Stores the given lists by reference, so later changes to them show up in this info.
     */
    public static ZegoChatroomSeatUpdateInfo infoWithOperationGroup
            (@NonNull List<ZegoChatroomSeatBusinessOperation> operationGroup, @Nullable ZegoChatroomUser fromUser,
             @NonNull List<ZegoChatroomSeat> seats) {
        ZegoChatroomSeatUpdateInfo seatInfo = new ZegoChatroomSeatUpdateInfo();
        seatInfo.mBusinessOperations = operationGroup;
        seatInfo.mFromUser = fromUser;
        seatInfo.mSeats = seats;
        return seatInfo;
    }

    @Nullable
    public static ZegoChatroomSeatUpdateInfo infoFromJsonObject(JSONObject jsonObject) {
        try {
            // 1、解析座位布局
            JSONArray seatsJsonArray = jsonObject.getJSONArray(SEATS_KEY);
            // getJSONArray throws when "s" is missing or is not an array, which ends the whole
            // parse with null. An element that is not an object becomes a null entry, because
            // seatFromJsonObject returns null for it.
            List<ZegoChatroomSeat> seats = new ArrayList<>(seatsJsonArray.length());
            for (int i = 0; i < seatsJsonArray.length(); i++) {
                ZegoChatroomSeat seat = ZegoChatroomSeat.seatFromJsonObject(seatsJsonArray.optJSONObject(i));
                seats.add(seat);
            }

            // 2、解析命令来源用户
            JSONObject fromUserJsonObject = jsonObject.getJSONObject(FROM_USER_KEY);

            // 3、解析座位操作内容集合
            List<ZegoChatroomSeatBusinessOperation> operations = null;
            // The issuer under "f" is required, since getJSONObject throws without it, but the
            // operations array is optional: when "o" is absent, mBusinessOperations is left null
            // rather than empty.
            JSONArray operationsJSONArray = jsonObject.optJSONArray(BUSINESS_OPERATIONS_KEY);
            if (operationsJSONArray != null) {
                operations = new ArrayList<>(operationsJSONArray.length());
                for (int i = 0; i < operationsJSONArray.length(); i++) {
                    ZegoChatroomSeatBusinessOperation operation =
                            ZegoChatroomSeatBusinessOperation.operationFromJsonObject(operationsJSONArray.optJSONObject(i));
                    operations.add(operation);
                }
            }

            ZegoChatroomSeatUpdateInfo seatInfo = new ZegoChatroomSeatUpdateInfo();
            seatInfo.mBusinessOperations = operations;
            seatInfo.mFromUser = ZegoChatroomUser.userFromJsonObject(fromUserJsonObject);
            seatInfo.mSeats = seats;
            return seatInfo;
        } catch (JSONException e) {
            ZLog.e(TAG, "infoFromJsonObject " + e.getMessage());
            return null;
        }
    }


    @Nullable
    public static ZegoChatroomSeatUpdateInfo infoFromJsonString(@NonNull String jsonString) {
        // A string that is not valid JSON is logged and gives null, just as a structurally wrong
        // object does in infoFromJsonObject.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return infoFromJsonObject(jsonObject);
        } catch (JSONException e) {
            ZLog.e(TAG, "infoFromJsonString " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public JSONObject jsonObject() {
        JSONObject jsonObject = null;
        JSONObject seatJson = null;

        // 1、座位布局 -> 序列化
        JSONArray seatsJsonArray = new JSONArray();

        // If any one seat fails to serialize, the whole result is null.
        for (ZegoChatroomSeat seat : mSeats) {
            seatJson = seat.jsonObject();
            if (seatJson == null) {
                return null;
            }
            seatsJsonArray.put(seatJson);
        }

        // 2、上下麦操作内容 -> 序列化
        JSONArray operationsJSONArray = new JSONArray();
        for (ZegoChatroomSeatBusinessOperation operation : mBusinessOperations) {
            JSONObject operationJson = operation.jsonObject();
            // Operations are handled differently: one that fails to serialize is dropped, and the
            // rest are still written.
            if (operationJson != null) {
                operationsJSONArray.put(operationJson);
            }
        }

        try {
            jsonObject = new JSONObject();

            jsonObject.put(BUSINESS_OPERATIONS_KEY, operationsJSONArray);
            // A null issuer removes the "f" key from the output.
            jsonObject.put(FROM_USER_KEY, mFromUser == null ? null : mFromUser.jsonObject());
            jsonObject.put(SEATS_KEY, seatsJsonArray);
        } catch (JSONException e) {
            ZLog.e(TAG, "jsonObject " + e.getMessage());
            jsonObject = null;
        }
        return jsonObject;
    }

    @Nullable
    public String jsonString() {
        JSONObject jsonObject = jsonObject();
        // Null whenever jsonObject fails, for example when a seat cannot be serialized.
        return jsonObject == null ? null : jsonObject.toString();
    }
}
