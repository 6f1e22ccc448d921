/*
 * Backs a customer-service chat list with two bubble layouts chosen by position parity, not by the
 * data. Even positions use OneHolder and show the item's text. Odd positions use TwoHolder and
 * split the item's subtext into a reply line and an optional second line. Question and answer
 * items must therefore alternate for each to land in the right bubble.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.UseBean;

import java.util.List;

public class CustomerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*左右气泡 两种 type*/
    private List<UseBean> mDataList;
    private Context mcontext;

    private OnButtonClickListener listener;

    public CustomerItemAdapter(List<UseBean> datalist, Context context, OnButtonClickListener listener) {
        mDataList = datalist;
        mcontext = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 reach this switch, since getItemViewType returns nothing else.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mcontext).inflate(R.layout.item_two, null);
                holder = new OneHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mcontext).inflate(R.layout.item_left, null);
                holder = new TwoHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, final int position) {
        // Even rows show getText, while odd rows read getSubtext instead.
        if (Holder instanceof OneHolder) {
            ((OneHolder) Holder).textView1.setText(mDataList.get(position).getText());
        } else if (Holder instanceof TwoHolder) {
            // Only a two-part reply shows the second line; a recycled bubble starts without it.
            ((TwoHolder) Holder).textView2.setVisibility(View.GONE);

            /*多选项解析*/
            if(TextUtils.isEmpty(mDataList.get(position).getSubtext())){
                ((TwoHolder) Holder).textview.setText("还无法回答您的问题！");

            }else{
                /*一级分隔*/
                String[] data = mDataList.get(position).getSubtext().split(",");

                // split drops trailing empty parts. "A,B" fills both lines, and "A," gives ["A"]
                // and only the first line. ",B" has an empty first part, so the fallback text
                // shows and B is not shown.
                if (TextUtils.isEmpty(data[0])) {
                    ((TwoHolder) Holder).textview.setText("还无法回答您的问题！");
                    return;
                }
                // Parts after the second are ignored: "A,B,C" shows A and B.
                if(data.length!=1){
                    ((TwoHolder) Holder).textView2.setVisibility(View.VISIBLE);
                    ((TwoHolder) Holder).textView2.setText(TextUtils.isEmpty(data[1]) ? "" : data[1]);
                }
                ((TwoHolder) Holder).textview.setText(TextUtils.isEmpty(data[0]) ? "" : data[0]);
            }
        }
    }


    /**
     * 定义recylerview 的类型
     */
    @Override
    public int getItemViewType(int position) {
        // An even index gives 0 and an odd index gives 1, so position 4 is a OneHolder row and
        // position 5 is a TwoHolder row.
        int type = 0;
        if (position % 2 == 0) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class OneHolder extends RecyclerView.ViewHolder {
        private TextView textView1 = null;

        public OneHolder( View parent) {
            super(parent);
            textView1 = (TextView) parent.findViewById(R.id.tv_two);


        }
    }

    /**
     * textView2 is the optional second line in the left layout; it is looked up by the same tv_two
     * id that OneHolder uses in its own layout.
     */
    class TwoHolder extends RecyclerView.ViewHolder {
        private TextView textView2 = null;
        private TextView textview = null;

        public TwoHolder( View parent) {
            super(parent);
            textView2 = (TextView) parent.findViewById(R.id.tv_two);
            textview = (TextView) parent.findViewById(R.id.tv_tw1);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }

}
