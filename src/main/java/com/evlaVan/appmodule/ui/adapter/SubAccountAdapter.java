/*
 * Binds one sub-account transaction row: amount, id, the yys value in tv_merchant, a fixed account
 * type label, date and balance. A type label and amount colour are chosen from the status code.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.SubAccountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SubAccountAdapter extends BaseQuickAdapter<SubAccountBean, BaseViewHolder> {
   private int visi=0;
    private Map<Integer,Integer> visiable = new HashMap<>();
   public SubAccountAdapter(int layoutResId) {
      super(layoutResId);
   }

   @Override
   protected void convert(BaseViewHolder helper, SubAccountBean item) {
      // Each bind records 0 for the row's layout position in visiable and hides tv_mw3 and
      // tv_code2, so a recycled row starts from that state.
      visiable.put(helper.getLayoutPosition(),0);
      helper.getView(R.id.tv_mw3).setVisibility(View.GONE);
      helper.getView(R.id.tv_code2).setVisibility(View.GONE);
      helper.setText(R.id.tv_transaction_amount,item.getJe())
              .setText(R.id.tv_code,item.getId())
              .setText(R.id.tv_merchant,item.getYys())
              .setText(R.id.tv_user_type,"平台账户")
              .setText(R.id.tv_create_t,item.getDate())
              .setText(R.id.tv_amount,item.getSubBalance());

      // "1" is a charge shown in red; "2" is a top-up and "3" a refund, both in green. Any other
      // code leaves tv_paytype and the amount colour as the recycled row had them.
      switch (item.getStatus()) {
         case "1":
            helper.setText(R.id.tv_paytype, "充电");
            ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_ff5d5d));
            break;
         case "2":
            helper.setText(R.id.tv_paytype, "充值");
            ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));

            break;
         case "3":
            helper.setText(R.id.tv_paytype, "退款");
            ((TextView)helper.getView(R.id.tv_transaction_amount)).setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
            break;
         default:
            break;
      }
   }
}
