/*
 * Binds recharge options from the wallet settings into list rows and highlights at most one of
 * them. selectPosition stores the chosen adapter position and redraws the list, and convert
 * compares each row's position with it to pick the selected state and the text colours. Each row
 * shows the price in 元, the coin amount and the option name, plus a bonus-coins label only when
 * the bonus is positive.
 */
package com.ms.xunmi.sessions.pay.adapter;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.WalletInfoBean;
import com.ms.commonlibrary.util.FormatNumUtil;
import com.ms.xunmi.R;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<WalletInfoBean.SettingsBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public PayAdapter(int layoutResId, List<WalletInfoBean.SettingsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfoBean.SettingsBean item) {
        Resources resources = getContext().getResources();
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setSelected(true);
            helper.setTextColor(R.id.tvChargeMoney, resources.getColor(R.color.pay_white_font_color));
            helper.setTextColor(R.id.tvCash, resources.getColor(R.color.pay_white_font_color));
            helper.setTextColor(R.id.tv_desc, resources.getColor(R.color.white));

        } else {
            helper.itemView.setSelected(false);
            helper.setTextColor(R.id.tvChargeMoney, resources.getColor(R.color.pay_light_font_color));
            helper.setTextColor(R.id.tvCash, resources.getColor(R.color.pay_light_font_color));
            helper.setTextColor(R.id.tv_desc, resources.getColor(R.color.pay_desc_font_color));
        }
        // A giving of 0 or less hides the bonus label, although its text is still set on the next
        // line.
        helper.setVisible(R.id.tv_send, item.getGiving() > 0);
        helper.setText(R.id.tv_send, "送" + FormatNumUtil.formatString(item.getGiving() + "") + "金币");
        helper.setText(R.id.tv_desc, item.getName() + "");
        helper.setText(R.id.tvChargeMoney, FormatNumUtil.formatString(item.getMoney() + "") + "元");
        helper.setText(R.id.tvCash, FormatNumUtil.formatString(item.getCash() + "") + "金币");
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // A full refresh rebinds the row that was selected before as well as the new one, so the
        // old highlight is cleared.
        notifyDataSetChanged();
    }
}
