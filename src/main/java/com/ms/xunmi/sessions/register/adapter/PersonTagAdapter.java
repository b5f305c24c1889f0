/*
 * Binds tag items to list rows. Each row uses the female or default name according to the stored
 * user gender, and is highlighted when its index is in a selected set that the caller replaces as
 * a whole.
 */
package com.ms.xunmi.sessions.register.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.PersonTagBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Skill tags in the wording of the user's gender; selected tags are highlighted.
 */
public class PersonTagAdapter extends BaseQuickAdapter<PersonTagBean, BaseViewHolder> {

    private Set<Integer> selectedPositions = new HashSet<>();

    public PersonTagAdapter(int layoutResId, List<PersonTagBean> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the caller's set itself and redraws every row, so later changes to that set only show
     * after the next redraw.
     */
    public void setSelectedPositions(Set<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonTagBean item) {
        // Gender is read from preferences on every bind, so each row follows the current setting.
        boolean girl = GenderEnum.FEMALE.toString().equals(Preferences.getUserGender());
        // Selection is matched by the item's index in the data list, so the set holds data
        // indexes.
        boolean selected = selectedPositions.contains(getItemPosition(item));
        helper.setText(R.id.tv_name, girl ? item.getGirl_name() : item.getName());
        helper.setTextColorRes(R.id.tv_name, selected ? R.color.color_F23F86 : R.color.edit_hobby_item_normal_font_color);
        helper.itemView.setSelected(selected);
    }
}
