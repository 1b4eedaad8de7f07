/*
 * Holds one detail record rather than a list: a code, a message (named message, not msg), and a
 * single DataBean of public fields covering prices, shop ratings, service texts, image URL lists
 * and counters.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class ScoreSearchDetailsInfo {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * A long, unlike the int ids elsewhere in this record such as companyId.
         */
        public long zhid;
        public String title;
        public String shopPlatform;
        public String shopPhoto;
        public String shopName;
        public String sellerService;
        public String sellerServiceLevel;
        public String logisticsService;
        public String logisticsServiceLevel;
        public String commDescLevel;
        public String commentContent;
        public int companyId;
        public String payUrl;
        public String deliveryAddress;
        public String msgToId;
        public int evaluateNum;
        /**
         * cashback, originalPrice and payPrice are doubles, so a value such as 0.1 is held
         * inexactly; round before showing or comparing.
         */
        public double cashback;
        public int haveRebate;
        public String monthlySales;
        public String shopExperience;
        public String commDesc;
        public String searchPicUrl;
        public int quotaBalance;
        public String taowords;
        public String activityInfo;
        public int subsidy;
        public int buyerAlbumNum;
        public double originalPrice;
        public double payPrice;
        public String expressInfo;
        public int discount;
        public String commentUserNickname;
        public String robotId;
        public int showShare;
        public String transferId;
        public int xileCoupon;
        public int transferRecordId;
        public String commentUserPhoto;
        /**
         * Each of these four lists is null until assigned, since no field here has an initializer.
         */
        public List<String> buyerAlbumImgs;
        public List<String> imgUrls;
        public List<String> standards;
        public List<String> commodityDetailImgs;
    }
}
