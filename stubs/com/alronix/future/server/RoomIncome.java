// Stand-in for the app's backend: a room's income as its owner's exchange page shows it (chatRoom/getChatRoomIncomeHome):
// a tenth of the gifts given in the room (what RoomExtras adds to the owner's room income), this week's so far and each
// earlier week's, newest first.
package com.alronix.future.server;

import static com.alronix.future.server.Gifts.row;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.libdata.vo.RoomIncomeVO;
import com.alronix.future.server.FutureServer.Fail;
import com.alronix.future.server.RoomStore.Gift;
import com.alronix.future.server.RoomStore.Room;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class RoomIncome {
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("MM.dd");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    RoomIncome(FutureServer s) {
        s.on("chatRoom/getChatRoomIncomeHome", c -> {
            Room r = s.rooms.rooms.get(Long.parseLong(c.need("chatRoomId")));
            if (r == null) throw new Fail(Server.WRONG_PARAM, "房间不存在");
            if (r.ownerId != c.user().id) throw new Fail(Server.NOACCESS, "只有房主可以查看房间收益");
            Map<LocalDate, BigDecimal> weeks = new TreeMap<>(Collections.reverseOrder());
            for (Gift g : s.rooms.gifts) {
                if (g.roomId == r.id) weeks.merge(monday(g.time), BigDecimal.valueOf(g.value).divide(BigDecimal.TEN), BigDecimal::add);
            }
            LocalDate thisWeek = monday(System.currentTimeMillis());
            List<Object> periods = new ArrayList<>();
            for (Map.Entry<LocalDate, BigDecimal> week : weeks.entrySet()) {
                if (week.getKey().equals(thisWeek)) continue;
                LocalDate end = week.getKey().plusDays(6);
                periods.add(row("chatRoomId", r.id, "ownerId", r.ownerId, "money", week.getValue().toPlainString(), "status", 1,
                        "periodStartDate", Integer.parseInt(week.getKey().format(DATE)), "periodEndDate", Integer.parseInt(end.format(DATE)),
                        "periodStartDateShow", week.getKey().format(SHOW), "periodEndDateShow", end.format(SHOW)));
            }
            return s.as(RoomIncomeVO.class, row("currentPeriodMoney", weeks.getOrDefault(thisWeek, BigDecimal.ZERO).toPlainString(),
                    "chatRoomIncomeVOs", periods));
        });
    }

    private static LocalDate monday(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().with(DayOfWeek.MONDAY);
    }
}
