/*
 * Looks up each bound view of PayActivity in the inflated layout and assigns it to the activity's
 * fields, then clears those fields again on unbind. The constructor runs the base binding first,
 * then finds each view by id and fails if a required view is missing or has the wrong type. unbind
 * works once: it clears target first, so a second call throws; it then sets every field to null
 * and lets the base class release its own bindings.
 */
package com.ms.xunmi.sessions.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        super(target, source);
        this.target = target;
        // The quoted text names the field in the error raised when the view is absent or of the
        // wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        target.btnToPay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.tvWalletDetail = Utils.findRequiredViewAsType(source, R.id.tvWalletDetail, "field 'tvWalletDetail'", TextView.class);
        target.tvPayLink = Utils.findRequiredViewAsType(source, R.id.tv_pay_link, "field 'tvPayLink'", ColorClickTextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what lets a repeated unbind be detected by the null
        // check above.
        this.target = null;
        target.ivBack = null;
        target.recyclerView = null;
        target.tvWx = null;
        target.tvAlipay = null;
        target.btnToPay = null;
        target.tvGift = null;
        target.tvCash = null;
        target.tvWalletDetail = null;
        target.tvPayLink = null;
        super.unbind();
    }
}
