package com.ms.xunmi.modules.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.mine.bean.MineBotModel;

import java.util.List;

/**
 * 我的
 */
public class MineBotAdapter extends BaseMultiItemQuickAdapter<MineBotModel, BaseViewHolder> {

    public MineBotAdapter(List<MineBotModel> data) {
        super(data);
        addItemType(1, R.layout.item_mine_bot);
        addItemType(2, R.layout.item_mine_bot_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBotModel item) {

        switch (helper.getItemViewType()) {
            case 1:
                //图片和文字
                if (item.getIconRes() != 0) {
                    helper.setImageResource(R.id.iv_pic, item.getIconRes());
                }
                if (item.getTitleRes() != 0) {
                    helper.setText(R.id.tv_name, item.getTitleRes());
                }
                if (item.getRightIconRes() != 0) {
                    helper.setImageResource(R.id.right_icon, item.getRightIconRes());
                }
                if (!TextUtils.isEmpty(item.getRightText())) {
                    helper.setText(R.id.right_txt, item.getRightText());
                }
                helper.setGone(R.id.iv_pic, !item.isIconShown());

                View arrowView = helper.findView(R.id.iv_arrow);
                if (arrowView != null) {
                    arrowView.setVisibility(item.isArrowShown() ? View.VISIBLE : View.INVISIBLE);
                }
                break;
        }

    }


}
