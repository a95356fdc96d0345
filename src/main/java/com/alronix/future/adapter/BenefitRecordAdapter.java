/*
 * Binds each AwardUserAccountVO to an item_benefit_detail row, showing the member id with a reward
 * label, the brief time and the money. Each value is placed into a format string taken from
 * resources.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.AwardUserAccountVO;

public class BenefitRecordAdapter extends BaseQuickAdapter<AwardUserAccountVO,BaseViewHolder> {
    public BenefitRecordAdapter() {
        super(R.layout.item_benefit_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardUserAccountVO item) {
        // Business types 51, 52 and 53 each pick one of three fixed labels. Any other type keeps
        // the empty label, so the user line is still formatted but with a blank label.
        String benefitType="";
        if (item.getBusinessType()==51){
             benefitType="充值奖励";
        }else if (item.getBusinessType()==52){
            benefitType="收礼奖励";
        }else if (item.getBusinessType()==53){
            benefitType="平台奖励";
        }
        helper.setText(R.id.tvUserInfo,String.format(mContext.getString(R.string.awardUserForamt),item.getMemberId(),benefitType));
        helper.setText(R.id.tvTime,item.getBriefCtime());
        helper.setText(R.id.tvValue,String.format(mContext.getString(R.string.awardValueForamt),item.getMoney()));
    }
}
