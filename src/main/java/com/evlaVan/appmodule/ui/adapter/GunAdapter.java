/*
 * Binds one charging-gun status row of a recycler list. The item's icon value picks one of four
 * states, and that state sets the status label, the row and label backgrounds, and a count line.
 * The count line shows the chosen state's count over the sum of all four counts, with only the
 * count's digits tinted in the state colour. The context kept at construction is used to resolve
 * those colours on every bind.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.android.library.util.SpannableUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class GunAdapter extends ReBaseRecyclerAdapter<ItemBean> {
    /**
     * Used only to read colour resources in convert.
     */
    private Context mcontext;
    public GunAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        mcontext=context;
    }

    @Override
    public void convert(ReViewHolder holder, ItemBean item, int posion, boolean isScrolling) {
        // The total of the four states is the denominator in every branch; for example, counts 3,
        // 2, 1 and 2 give 8.
        int allgun=item.getC1()+item.getC2()+item.getC3()+item.getC4();
        int adtype = item.getIcon();
        int colr;

        // 0 is idle (green), 1 is charging (orange) and 2 is fault (grey). Any other value,
        // negatives included, falls to "other" (light blue) and shows the fourth count.
        switch (adtype) {
             case 0:
                 colr=mcontext.getResources().getColor(R.color.color_1ecd24);
                 holder.setText(R.id.tv_gunstatus, "空闲");
                 holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_1ecd24_bg);
                 holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_1ecd24_bg2);
                 // The coloured span runs from 0 to the digit count of the numerator. With counts
                 // 3, 2, 1 and 2 this gives "3/8" with only "3" tinted, and a count of 12 would
                 // tint two characters.
                 SpannableString ponit =  SpannableUtils.setColor( item.getC1() + "/" + allgun,0,String.valueOf(item.getC1()).length(),colr);
                 ((TextView)holder.getView(R.id.tv_gun_num)).setText(ponit);
                  break;

              case 1:
                  colr=mcontext.getResources().getColor(R.color.color_ff6e42);
                  holder.setText(R.id.tv_gunstatus, "充电");
                  holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_ff6e42_bg);
                  holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_ff6e42_bg2);
                  SpannableString ponit2 =  SpannableUtils.setColor(item.getC2() + "/" + allgun,0,String.valueOf(item.getC2()).length(),colr);
                  ((TextView)holder.getView(R.id.tv_gun_num)).setText(ponit2);

                  break;

              case 2:
                  colr=mcontext.getResources().getColor(R.color.color_999999);
                  holder.setText(R.id.tv_gunstatus, "故障");
                  holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_999999_bg);
                  holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_999999_bg2);
                  SpannableString ponit3 =  SpannableUtils.setColor( item.getC3() + "/" + allgun,0,String.valueOf(item.getC3()).length(),colr);
                  ((TextView)holder.getView(R.id.tv_gun_num)).setText(ponit3);

                  break;
              default:
                 colr=mcontext.getResources().getColor(R.color.color_88c6ff);
                 holder.setText(R.id.tv_gunstatus, "其他");
                 holder.getView(R.id.con_gunitem1).setBackgroundResource(R.drawable.hor_88c6ff_bg);
                 holder.getView(R.id.tv_gunstatus).setBackgroundResource(R.drawable.hor_88c6ff_bg2);
                SpannableString ponit4 =  SpannableUtils.setColor( item.getC4() + "/" + allgun,0,String.valueOf(item.getC4()).length(),colr);
                ((TextView)holder.getView(R.id.tv_gun_num)).setText(ponit4);

                break;
        }
                 }
}
