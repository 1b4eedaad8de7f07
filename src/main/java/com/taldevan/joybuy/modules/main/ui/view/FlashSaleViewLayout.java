/*
 * A horizontal strip of flash-sale time slots, loaded from the server when the view is built. Data
 * flows from getQiangGouTime into the adapter, and getInitPositon picks the slot whose hour is
 * nearest the current hour as the first selection. tempP holds the selected index, and the
 * adapter's p mirrors it for highlighting. Tapping a different slot, or calling requestLoad,
 * reports the selected slot's time string to IChangeListener.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.FlashModel;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleViewLayout extends LinearLayout {
    RecyclerView mRv;
    FlashAdapter mAdapter;

    List<FlashModel> flashModels;

    IChangeListener changeListener;
    /**
     * The selected slot index. It starts at 0 and stays 0 if the request fails or returns no
     * slots.
     */
    int tempP;

    public interface IChangeListener {
        void changed(String time);
    }

    public void setChangeListener(IChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public FlashSaleViewLayout(Context context) {
        this(context, null);
    }

    public FlashSaleViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashSaleViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order matters. initRecycleView creates mAdapter, which initListener needs, before
        // the request fills it.
        initRecycleView();

        initListener();

        initRequest();
    }

    private void initListener() {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the already selected slot does nothing. Before any reassignment, a tap on
            // slot 0 is ignored as well.
            if (tempP != position) {
                tempP = position;
                mAdapter.setPositon(tempP);
                if (changeListener != null) {
                    String s = flashModels.get(position).getTime();
                    changeListener.changed(s);
                }
            }
        });
    }

    public void initRequest() {
        ApiClient.retrofit().create(ApiService.class)
                .getQiangGouTime()
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribeWith(new ApiCallback<Optional<List<FlashModel>>>() {
                    @Override
                    public void onSuccess(Optional<List<FlashModel>> optional) {
                        // The adapter is filled, then the nearest slot is highlighted and scrolled
                        // into view. Nothing here calls the change listener; that happens through
                        // taps or requestLoad.
                        flashModels = optional.getIncludeNull();
                        mAdapter.addData(flashModels);
                        tempP = getInitPositon(flashModels);
                        mAdapter.setPositon(tempP);
                        mRv.scrollToPosition(tempP);
                    }

                    // Failures are ignored, leaving an empty strip with tempP at 0.
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void initRecycleView() {
        mRv = new RecyclerView(getContext());
        // The padding is in raw pixels, not dp.
        mRv.setPadding(0, 8, 0, 0);
        mRv.setBackgroundColor(getContext().getResources().getColor(R.color.color_f8f8f8));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(manager);

        addView(mRv);

        mAdapter = new FlashAdapter();
        mRv.setAdapter(mAdapter);
    }

    /**
     * It makes the strip visible and reports the selected slot's time. That time is null when no
     * slots have loaded, and the listener still receives it.
     */
    public void requestLoad() {
        setVisibility(VISIBLE);
        String time=null;
        if(flashModels != null && !flashModels.isEmpty()){
            time = flashModels.get(tempP).getTime();
        }
        if(changeListener != null){
            changeListener.changed(time);
        }
    }


    /**
     * Highlights one position at a time: the one whose adapter position equals p.
     */
    class FlashAdapter extends BaseQuickAdapter<FlashModel, BaseViewHolder> {
        int p = 0;

        public FlashAdapter() {
            super(R.layout.rv_item_flash_sale, new ArrayList<>());
        }

        /**
         * Rebinds every item so that the old highlight clears and the new one shows.
         */
        public void setPositon(int p) {
            this.p = p;
            notifyDataSetChanged();
        }


        @Override
        protected void convert(BaseViewHolder helper, FlashModel item) {
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_qg = helper.getView(R.id.tv_qg);
            View bottom_line = helper.getView(R.id.bottom_line);

            tv_time.setText(item.getTime());
            tv_qg.setText(item.getDesc());
            helper.itemView.setTag(item);
            // The time, the label and the underline all follow the same position test.
            tv_time.setSelected(p == helper.getPosition());
            tv_qg.setSelected(p == helper.getPosition());
            bottom_line.setVisibility((p == helper.getPosition()) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 从当前时间算计算出合理的秒杀时间点
     */
    private int getInitPositon(List<FlashModel> mData) {
        // It returns the index of the slot whose hour is nearest the current hour. For example, at
        // 14:xx with slots "10:00", "12:00" and "15:00", the differences are 4, 2 and -1, their
        // absolute values 4, 2 and 1, so index 2 is chosen.
        long timer = System.currentTimeMillis();
        // 当前小时  距离 秒杀点  相差  时间
        ArrayList<Integer> diffHour = new ArrayList<Integer>();
        Time calendar = new Time();
        calendar.set(timer);
        int hourNow = calendar.hour;

        // With null or empty data, diffHour stays empty and the method returns 0.
        if (mData != null && mData.size() > 0)
            for (int i = 0; i < mData.size(); i++) {
                // Only the text before the first ':' is used, read as the hour. A non-numeric hour
                // throws NumberFormatException.
                int seckillTime = Integer.valueOf(mData.get(i).getTime().split(":")[0]);
                diffHour.add(hourNow - seckillTime);
            }

        int packageIndex = 0;
        int distance = 0;
        if (diffHour.size() > 0) {
            distance = Math.abs(diffHour.get(0));
            packageIndex = 0;
            for (int i = 0; i < diffHour.size(); i++) {
                // The strict comparison keeps the earlier slot on a tie. For example, at hour 12
                // the slots 10 and 14 both differ by 2, so slot 10 wins.
                if (Math.abs(diffHour.get(i)) < distance) {//时间最短的 则为初始选中位置
                    distance = Math.abs(diffHour.get(i));
                    packageIndex = i;
                }
            }

            if (distance < 0) {//如果判断是小于0的时候 判定为当前时间较小 则指定当前时间的前一个时间
                if (!(packageIndex - 1 < 0)) { //如果前一个时间大于0 代表可以 否则还是指定0
                    packageIndex = packageIndex - 1;
                }
            }
        }

        return packageIndex;
    }

}
