/*
 * Lists report reasons, each with a check icon that is set only on the row whose position equals
 * the stored selection.
 */
package com.ms.xunmi.sessions.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.xunmi.R;

/**
 * Report reasons; only the selected row shows as checked.
 */
public class UserReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    /**
     * -1 matches no row, so every row shows un_check until a position is set.
     */
    private int selectedPosition = -1;

    public UserReportAdapter() {
        super(R.layout.item_report_title);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the row checked before switches back to un_check.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        helper.setText(R.id.tvTitle, item.getContent());
        helper.setImageResource(R.id.ivSelected,
                getItemPosition(item) == selectedPosition ? R.mipmap.checked : R.mipmap.un_check);
    }
}
