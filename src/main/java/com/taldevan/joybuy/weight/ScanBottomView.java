/*
 * Collects scanned goods into a bottom panel list and keeps a running order string and total.
 * queryShopDetail looks a barcode up through ApiService; on success fillData either raises the
 * count of a matching entry or appends the new one, and then setChanged rebuilds both summaries
 * from the adapter. Quantity edits in each row's AmountView also end in setChanged. Submit hands
 * the last computed string and total to PayActivity. Clearing the list, or removing its last row,
 * hides the panel.
 */
package com.taldevan.joybuy.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.CommsForBarcodeBean;
import com.taldevan.joybuy.modules.main.business.pay.PayActivity;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.StringJoiner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ScanBottomView extends LinearLayout {

    RecyclerView rvShopList;
    TextView tvClear;

    ShopAdapter adapter;

    private TextView tvAllMoney;
    private TextView tvPop;
    private TextView tvSubmit;
    /**
     * Rebuilt in every setChanged call; each entry has the form comms@number, for example A@2 for
     * two units of an item whose comms is A.
     */
    StringJoiner result = new StringJoiner("_");
    ApiService apiService;
    /**
     * Sum of price times number over all entries, recomputed from zero in setChanged.
     */
    double allMoney = 0;

    public ScanBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ScanBottomView(Context context) {
        this(context, null);
    }

    public ScanBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.scan_shop_dialog_layout, this);
        rvShopList = findViewById(R.id.rv_shop_list);
        tvClear = findViewById(R.id.tv_clear);
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvPop = findViewById(R.id.rv_red_pop);
        tvSubmit = findViewById(R.id.tv_submit);
        apiService = ApiClient.retrofit().create(ApiService.class);

        tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PayActivity.class);
            intent.putExtra("key_intent_bar_code", result.toString());
            intent.putExtra("key_intent_money", "" + allMoney);
            getContext().startActivity(intent);
        });

        tvClear.setOnClickListener(v -> {
            adapter.replaceData(new ArrayList<>());
            setVisibility(GONE);
        });
        rvShopList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShopList.setAdapter(adapter = new ShopAdapter());
    }

    public void queryShopDetail(String code,QRCodeView mQRCodeView) {
        // The request runs on the io scheduler and its callbacks on the main thread, so onSuccess
        // may change view visibility and adapter data.
        apiService.getCommsForBarcode(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallbackWithProgress<CommsForBarcodeBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                // Scanning resumes 100 ms after the request finishes; the null check lets callers
                // pass no scanner.
                new Handler().postDelayed(() -> {
                    if (mQRCodeView != null) {
                        mQRCodeView.startSpot();
                    }
                }, 100);
            }

            @Override
            public void onSuccess(CommsForBarcodeBean result) {
                Log.d("queryShopDetail", "onSuccess() called with: result = [" + result.toString() + "]");
                // A response that is not ok leaves the list, totals and visibility unchanged.
                if (result.isOk()) {
                    setVisibility(VISIBLE);
                    fillData(result);
                }
            }
        });
    }

    private void fillData(CommsForBarcodeBean result) {
        boolean heavy = false;
        // Every existing entry whose comms equals the scanned one gets its number raised by one;
        // for example [A×1] becomes [A×2] after scanning A again, while scanning B appends B with
        // the number carried in the response.
        for (CommsForBarcodeBean.DataBean shop : adapter.getData()) {
            // 品类相同
            if (shop.getComms().equals(result.getData().getComms())) {
                shop.setNumber(shop.getNumber() + 1);
                heavy = true;
            }
        }
        if (heavy) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(result.getData());
        }
        setChanged();
    }

    /**
     * Working from the full adapter data keeps the totals correct after removals too. With A
     * priced "2.5" ×2 and B priced "1" ×1 the entries are A@2 and B@1 and the total is 6.0; a
     * price that is not a number makes parseDouble throw NumberFormatException.
     */
    void setChanged() {
        result = new StringJoiner("_");
        allMoney = 0d;
        for (CommsForBarcodeBean.DataBean shop : adapter.getData()) {
            result.add(shop.getComms() + "@" + shop.getNumber());
            allMoney += Double.parseDouble(shop.getPrice()) * shop.getNumber();
        }
        tvAllMoney.setText("" + allMoney);
        // Shows the count of distinct entries, not the sum of their quantities.
        tvPop.setText("" + adapter.getData().size());
    }

    class ShopAdapter extends BaseQuickAdapter<CommsForBarcodeBean.DataBean, BaseViewHolder> {
        public ShopAdapter() {
            super(R.layout.item_scan_shop_dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommsForBarcodeBean.DataBean item) {
            helper.setText(R.id.tv_shop_name, item.getTitle())
                    .setText(R.id.tv_shop_params, item.getRname() + item.getRvalue());
            AmountView amountView = helper.getView(R.id.tv_num);
            amountView.setAmount(item.getNumber());
            ((TextView) helper.getView(R.id.tv_shop_money)).setText("￥" + item.getPrice());
            amountView.setOnAmountChangeListener((view, amount) -> {
                // An amount of zero removes the row and refreshes the list, and the panel hides
                // once the list is empty.
                if (amount == 0) {
                    getData().remove(item);
                    if (getData().size() == 0) {
                        notifyDataSetChanged();
                        ScanBottomView.this.setVisibility(GONE);
                    } else {
                        notifyDataSetChanged();
                    }
                } else {
                    // A nonzero amount only updates the model, since the AmountView already
                    // displays it.
                    item.setNumber(amount);
                }
                ScanBottomView.this.setChanged();
            });
        }
    }

}
