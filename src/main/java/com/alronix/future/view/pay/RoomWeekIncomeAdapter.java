/*
 * Renders each per-period income bean as a row with its start and end display dates joined by a
 * hyphen, such as "start-end", and its money string.
 */
package com.alronix.future.view.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.RoomIncomeVO;

public class RoomWeekIncomeAdapter extends BaseQuickAdapter<RoomIncomeVO.ChatRoomIncomeVOsBean,BaseViewHolder> {
	public RoomWeekIncomeAdapter() {
		super(R.layout.item_room_week_income);
	}

	@Override
	protected void convert(BaseViewHolder helper, RoomIncomeVO.ChatRoomIncomeVOsBean item) {
		// Both display strings are joined as given, so the date format comes from the bean.
		helper.setText(R.id.tv_date,item.getPeriodStartDateShow()+"-"+item.getPeriodEndDateShow());

		helper.setText(R.id.tv_value,item.getMoney());
	}
}
