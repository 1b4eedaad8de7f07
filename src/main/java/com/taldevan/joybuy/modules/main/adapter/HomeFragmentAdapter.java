/*
 * Binds a mixed list of two kinds of product rows through the multi-item quick adapter. Type 1
 * rows are cast to the home shop bean and type 2 rows to the flash-sale bean, and each type has
 * its own layout. convert picks the fill method by item type. Each fill method builds a title with
 * rounded coloured tags using spans, strikes through the original price, shows cashback and coupon
 * amounts, and loads the picture through GlideImageLoader with the hosting fragment. Any item
 * whose type is not 1 is handled as a flash-sale bean, so each entry's type must match its bean
 * class or the cast fails.
 */
package com.taldevan.joybuy.modules.main.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.bean.HomeShopInfo;
import com.taldevan.joybuy.modules.main.bean.QgCommodityListBean;
import com.taldevan.joybuy.modules.main.business.search.view.TextViewSpan;
import com.taldevan.joybuy.modules.main.ui.view.RoundBackGroundColorSpan;
import com.taldevan.joybuy.quickAdapter.BaseMultiItemQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.MonkeyUtils;
import com.taldevan.joybuy.utii.Spanny;
import com.taldevan.joybuy.weight.FlashSaleProgress;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public class HomeFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Hosting fragment, passed to the image loader for each picture.
     */
    private final Fragment mFragment;
    private final int FLASH_SALE_ITEM = 2; // 限时抢购的布局item
    private final int SHOP_ITEM = 1;   // 首页热门商品的布局item

    public HomeFragmentAdapter(Fragment context, List<MultiItemEntity> list) {
        super(list);

        // Ties each item type to its layout; convert checks the same constants.
        addItemType(SHOP_ITEM, R.layout.item_sales);
        addItemType(FLASH_SALE_ITEM, R.layout.item_flash_sale);

        this.mFragment = context;
    }

    /**
     * Any item type other than SHOP_ITEM goes down the flash-sale path.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // 填充首页商品
        if (item.getItemType() == SHOP_ITEM) {
            fillHomeShop(helper, item);
        } else {
            // 填充限时抢购
            fillHomeFlashSale(helper, item);
        }

    }

    /**
     * 限时抢购数据
     */
    private void fillHomeFlashSale(BaseViewHolder helper, MultiItemEntity item) {
        // Cast succeeds only for entries built as flash-sale beans.
        final QgCommodityListBean.DataBean dataBean = (QgCommodityListBean.DataBean) item;

        /**标签*/
        Spanny title = new Spanny("\u2000")
                .append(dataBean.getSource(), new RoundBackGroundColorSpan(Color.parseColor("#fe4600"), Color
                        .parseColor("#FFFFFF"), 6, mContext.getResources()
                        .getDimension(R.dimen.sp_6), true), new RelativeSizeSpan(0.7f))
                .append("\u2000");

        // The title starts with a spacer, the source tag and another spacer. The activity tag and
        // its spacer are appended only when the activity name is non-empty, and the plain title
        // follows.
        if (!TextUtils.isEmpty(dataBean.getActivityName())) {
            title.append(dataBean.getActivityName(), new RoundBackGroundColorSpan(Color.parseColor("#7c48db"), Color
                            .parseColor("#FFFFFF"), 6, mContext.getResources()
                            .getDimension(R.dimen.sp_6), true),
                    new RelativeSizeSpan(0.7f)).append("\u2000");
        }

        title.append(dataBean.getTitle());

        helper.setText(R.id.tv_title, title);

        /**价格*/
        helper.setText(R.id.tv_flash_sale_price, "￥" + dataBean.getPrice());
        TextView oldPriceTv = helper.getView(R.id.tv_old_price);
        // Strike-through is added to the paint's flags on every bind.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.setText("￥" + dataBean.getOriPrice());

        helper.setText(R.id.tv_fan, "返现￥" + dataBean.getCommission());
        helper.setText(R.id.tv_yhj, "券￥" + dataBean.getCouponPrice());

        /**进度条*/
        FlashSaleProgress progressBar = helper.getView(R.id.progress_sold);
        // An empty sold rate becomes 0; any other value must be an integer string, because
        // parseInt throws on text such as 45.5.
        String sold = dataBean.getSoldRate();
        if (TextUtils.isEmpty(sold)) {
            sold = "0";
        }
        progressBar.setProgress(Integer.parseInt(sold));
        progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.flash_sale_progress_bg));

        /**图片*/
        GlideImageLoader.displayImage(mFragment, dataBean.getPicUrl(), (ImageView) helper.getView(R.id.iv_pic));

    }

    /**
     * 商品数据
     */
    private void fillHomeShop(final BaseViewHolder helper, MultiItemEntity item) {

        // Cast succeeds only for entries built as home shop beans.
        final HomeShopInfo.DataBean dataBean = (HomeShopInfo.DataBean) item;
//当前价格
        helper.setText(R.id.tv_content,dataBean.getTitle());
        helper.setText(R.id.tv_price, MonkeyUtils.setMonkeyText(dataBean.getPrice(), 8));

        /**优惠券*/
        Double coupon = Double.valueOf(Objects.toString(dataBean.getCouponPrice(), "0"));
            DecimalFormat decimalFormat = new DecimalFormat("#");
            // Amounts above 9 are shown without decimals and all others with two. 12.6 formats as
            // 13, since DecimalFormat rounds half-even by default. 3.5 formats as 3.50, and a null
            // amount shows as 0.00.
            if (coupon > 9) {
                decimalFormat = new DecimalFormat("#");
            } else {
                decimalFormat = new DecimalFormat("#0.00");
            }
            String yhqInt = decimalFormat.format(coupon);

            // The commission is parsed and formatted by the same rules as the coupon amount and
            // shown further down in the cashback text.
            Double fanJia= Double.valueOf(Objects.toString(dataBean.getCommission(), "0"));
            if (fanJia > 9) {
                decimalFormat = new DecimalFormat("#");
            } else  {
                decimalFormat = new DecimalFormat("#0.00");
            }

            String fanJiaInt= decimalFormat.format(fanJia);
            helper.setText(R.id.tv_quan, "优惠券¥" + yhqInt);

        /**原价*/

        String oriprice = dataBean.getOriPrice();
        helper.setText(R.id.tv_oldprice, oriprice + "");
        TextView oldpview = helper.getView(R.id.tv_oldprice);
        // Adds strike-through to the view's existing paint flags.
        oldpview.setPaintFlags(oldpview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tv_sales, dataBean.getSales() + "人付款");//销量

            helper.setText(R.id.tv_back_price, "返现¥" + fanJiaInt);

        Log.e("id", "" + dataBean.getCommId());
        GlideImageLoader.displayImage(mFragment, dataBean.getPicUrl(), (ImageView) helper.getView(R.id.iv_pic));
        // Spans are applied only when one of the four sources below is recognised.
        RoundBackGroundColorSpan isSource;
        String source = "";
        int length = 0;
        // Only these four sources get a tag, and any other source shows the plain title in tv_icon. length
        // must equal the source name's character count, because the span offsets are computed from
        // it.
        if ("淘宝".equals(dataBean.getSource())) {
            isSource = new RoundBackGroundColorSpan(Color.parseColor("#ff5300"), Color
                    .parseColor("#FFFFFF"), 6, mContext.getResources()
                    .getDimension(R.dimen.sp_6), true); //淘宝
            source = "淘宝";
            length = 2;

        } else if ("京东".equals(dataBean.getSource())) {
            isSource = new RoundBackGroundColorSpan(Color.parseColor("#e31d1a"), Color
                    .parseColor("#FFFFFF"), 6, mContext.getResources()
                    .getDimension(R.dimen.sp_6), true); //京东
            source = "京东";
            length = 2;
        } else if ("拼多多".equals(dataBean.getSource())) {
            isSource = new RoundBackGroundColorSpan(Color.parseColor("#e3554c"), Color
                    .parseColor("#FFFFFF"), 6, mContext.getResources()
                    .getDimension(R.dimen.sp_6), true);//拼多多
            source = "拼多多";
            length = 3;
        } else if ("唯品会".equals(dataBean.getSource())) {
            isSource = new RoundBackGroundColorSpan(Color.parseColor("#e20681"), Color
                    .parseColor("#FFFFFF"), 6, mContext.getResources()
                    .getDimension(R.dimen.sp_6), true)

            ;//唯品会
            source = "唯品会";
            length = 3;

        } else {
            isSource = null;
        }

        // Tag for the activity name, used only when a source tag exists and the activity name is
        // non-null.
        RoundBackGroundColorSpan isPaName = new RoundBackGroundColorSpan(Color.parseColor("#c70013"), Color
                .parseColor("#FFFFFF"), 6, mContext.getResources()
                .getDimension(R.dimen.sp_6), true);
        if (isSource != null) {
            SpannableString spanString;
            if (dataBean.getPaName() != null) {
                spanString = new SpannableString("\t" + source + "\t\t" + dataBean.getPaName() + "\t" + dataBean.getTitle());
                // The text is a tab, the source, two tabs, the activity name, a tab and the title.
                // For a 2-character source, len is 3: the source tag covers indices 1 to 3, and
                // the smaller text size covers indices 0 to 3. The activity tag starts at len+2 =
                // 5 and runs for the length of the activity name.
                int len = length+1;
                spanString.setSpan(isSource, 1, len, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new RelativeSizeSpan(0.8F), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 活动名称标签跳过来源后的两个制表符
                spanString.setSpan(isPaName, len+2, len+2+dataBean.getPaName().length(), Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new RelativeSizeSpan(0.8F), len+2, len+2+dataBean.getPaName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without an activity name only the source tag and its size span are set, and the
                // title follows the two tabs.
                spanString = new SpannableString("\t" + source + "\t\t" + dataBean.getTitle());
                int len =1 + length;
                spanString.setSpan(isSource, 1, len, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new RelativeSizeSpan(0.8f), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // In this layout tv_icon must be a TextViewSpan. LinkMovementMethod lets spans in its
            // text receive touches.
            TextViewSpan textView = helper.getView(R.id.tv_icon);
            textView.setText(spanString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.tv_icon, dataBean.getTitle());
        }

    }
}
