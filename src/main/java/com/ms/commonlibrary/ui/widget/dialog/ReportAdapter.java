/*
 * Binds report reasons as rows showing their content text, and marks one selected row with a grey
 * background and checked icon while every other row is white and unchecked.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;//选中项

    public ReportAdapter(int layoutResId, List<ReportBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row, so the previous selection is cleared while the new one is marked.
     */
    public void setBackColor(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        helper.setText(R.id.tvTitle, "" + item.getContent());
        //判断是否选中
        if (selectedIndex == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(Color.parseColor("#E2E2E2"));
            helper.setImageResource(R.id.ivSelected, R.mipmap.checked);
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.setImageResource(R.id.ivSelected, R.mipmap.un_check);
        }
    }

}
