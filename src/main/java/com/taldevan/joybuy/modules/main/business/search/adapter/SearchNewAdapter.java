/*
 * Binds SearchBean products into cards from item_search_layout, showing name, picture,
 * struck-through original price, formatted price, sales count, coupon and commission text. The
 * title line is built as one SpannableString: a rounded, colored badge for the item's source comes
 * first, then a second badge for its name, then the title. Tapping the card opens
 * ScoreDetailsActivity with the item's getCommId and getPfId values as string extras and an
 * isSearch flag set to true.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.view.RoundBackGroundColorSpan;
import com.taldevan.joybuy.utii.MonkeyUtils;

import java.util.List;

public class SearchNewAdapter extends BaseRecyclerAdapter<SearchBean, ViewHolder3> {
    private Activity mContext;
    /**
     * 构造函数
     *
     * @param datas   列表数据
     * @param context 上下文
     */
    public SearchNewAdapter(List<SearchBean> datas, Activity context) {
        super(datas, context);
        mContext = context;
    }

    @Override
    public ViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_layout, parent, false);
        return new ViewHolder3(view);
    }

    @Override
    protected void bindItemData(ViewHolder3 holder, final SearchBean data, int i) {
        if (data.getPaName()!=null){
            holder.tvContent.setText(data.getPaName());
        }
        if (data.getPicUrl()!=null){
            Glide.with(mContext).asDrawable().load(data.getPicUrl()).into(holder.ivPic);
        }
        if (data.getOriPrice()!=null){
            holder.tvOldprice.setText("¥"+data.getOriPrice());
            // ORs the strike-through flag into the current paint flags, so any other flags already
            // on the view are kept.
            holder.tvOldprice.setPaintFlags(holder.tvOldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (data.getPrice()!=null){
            holder.tvPrice.setText(MonkeyUtils.setMonkeyText(data.getPrice(),8));
        }
        holder.tvSales.setText(data.getSales()+"人付款");
        if (data.getCouponPrice()!=null){
            holder.tvQuan.setText("优惠券"+"¥"+data.getCouponPrice());
        }
        if (data.getCommission()!=null){
            holder.tvBackPrice.setText("返现¥"+data.getCommission());
        }
        // mEnd must equal the character length of the label in mW, because it bounds the badge
        // span. It stays at 3, with mW empty and the span null, only when the source matches none
        // of the four names, and then the plain title is shown.
        RoundBackGroundColorSpan mRoundBackGroundColorSpan=null;
        int mEnd=3;
        String mW="";
        if ("淘宝".equals(data.getSource())){
            mW="淘宝";
            mEnd=2;
            // Every branch's setText here is overwritten further down, because each branch also
            // creates the badge span.
            holder.tvIcon.setText(mW);
            mRoundBackGroundColorSpan = new RoundBackGroundColorSpan(Color.parseColor("#ff5300"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true);
        }else if("京东".equals(data.getSource())){
            mW="京东";
            mEnd=2;
            mRoundBackGroundColorSpan = new RoundBackGroundColorSpan(Color.parseColor("#e31d1a"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true);
            holder.tvIcon.setText("京东");
        }else if("拼多多".equals(data.getSource())){
            mW="拼多多";
            mEnd=3;
            mRoundBackGroundColorSpan = new RoundBackGroundColorSpan(Color.parseColor("#e3554c"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true);
            holder.tvIcon.setText("拼多多");
        }else if("唯品会".equals(data.getSource())){
            mW="唯品会";
            mEnd=3;
            mRoundBackGroundColorSpan = new RoundBackGroundColorSpan(Color.parseColor("#e20681"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true);
            holder.tvIcon.setText("唯品会");
        }
        // The badge for the name is created on every bind, whether or not the item has a name.
        final RoundBackGroundColorSpan mRoundBackGroundColorSpan2 = new RoundBackGroundColorSpan(Color.parseColor("#c70013"), Color.parseColor("#FFFFFF"), 6, mContext.getResources().getDimension(R.dimen.sp_6), true);
        if (mRoundBackGroundColorSpan!=null){
            SpannableString spannableString;
            if (data.getPaName()!=null){
                 // The text is laid out as tab, label, two tabs, name, tab, title. For a
                 // two-character label mEnd is 2, so the label sits at indices 1–2, the tabs at
                 // 3–4, and the name starts at 5, which is 1+mEnd+2. A three-character label moves
                 // the name to 6.
                 spannableString = new SpannableString("\t"+mW+"\t\t"+data.getPaName()+"\t"+data.getTitle());
            }else{
                 spannableString = new SpannableString("\t"+mW+"\t\t"+data.getTitle());
            }
            // The badge covers [1, 1+mEnd), exactly the label. The 0.8 size span also covers the
            // leading tab, so the spacing before the label shrinks with it.
            spannableString.setSpan(mRoundBackGroundColorSpan,   1, 1+mEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置背景
            spannableString.setSpan(new RelativeSizeSpan((float) 0.8),  0, 1+mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            if (data.getPaName()!=null){
                // With a two-character label and a four-character name, the name badge and its
                // size span both cover [5, 9).
                spannableString.setSpan(mRoundBackGroundColorSpan2,   1+mEnd+2, 1+mEnd+2+data.getPaName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置背景
                spannableString.setSpan(new RelativeSizeSpan((float) 0.8),  1+mEnd+2, 1+mEnd+2+data.getPaName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            }
            holder.tvIcon.setText(spannableString);
            // LinkMovementMethod lets the TextView pass touches on to any clickable spans in its
            // text.
            holder.tvIcon.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            holder.tvIcon.setText(data.getTitle());
        }
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动下一个Activity
                Intent intent =new Intent(mContext,ScoreDetailsActivity.class);
                // Both ids are joined to an empty string, so they are put into the Intent as
                // String extras rather than as numbers.
                intent.putExtra("commid",""+data.getCommId());
                intent.putExtra("intent_key_source",""+data.getPfId());
                intent.putExtra("isSearch",true);
                mContext.startActivity(intent);
            }
        });
    }

}
