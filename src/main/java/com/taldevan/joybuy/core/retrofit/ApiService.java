/*
 * Declares the Retrofit contract for the app's HTTP back ends. Each abstract method maps one
 * request (verb, path, parameters and body encoding) to a response bean, and Retrofit generates
 * the implementation when it creates an instance of this interface. Most methods carry a
 * "Domain-Name" header whose value is one of the key constants declared here, which tags each
 * request with the host group it belongs to. Methods without that header and with a relative path
 * resolve against the Retrofit instance's base URL. Methods return either an RxJava 2 Observable,
 * which needs an RxJava 2 call adapter on the Retrofit builder, or a plain Call that the caller
 * must execute or enqueue itself.
 */
package com.taldevan.joybuy.core.retrofit;

import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.modules.ezchat.bean.AideInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.GroupInfoBean;
import com.taldevan.joybuy.modules.ezchat.bean.UpFriendCircleBean;
import com.taldevan.joybuy.modules.ezchat.bean.WxFriendInfoBean;
import com.taldevan.joybuy.modules.ezchat.moudel.GetNewMsgModel;
import com.taldevan.joybuy.modules.ezchat.moudel.SendMessageModel;
import com.taldevan.joybuy.modules.ezchat.moudel.UpLoadFileModel;
import com.taldevan.joybuy.modules.main.bean.ActitiveListInfo;
import com.taldevan.joybuy.modules.main.bean.ChainInfo;
import com.taldevan.joybuy.modules.main.bean.ChainPhoneInfo;
import com.taldevan.joybuy.modules.main.bean.ChatListBean;
import com.taldevan.joybuy.modules.main.bean.ChatRobotBean;
import com.taldevan.joybuy.modules.main.bean.CollectionBean;
import com.taldevan.joybuy.modules.main.bean.CommandInfo;
import com.taldevan.joybuy.modules.main.bean.CommentListInfo;
import com.taldevan.joybuy.modules.main.bean.CommsForBarcodeBean;
import com.taldevan.joybuy.modules.main.bean.FansBean;
import com.taldevan.joybuy.modules.main.bean.FlashModel;
import com.taldevan.joybuy.modules.main.bean.FollowBean;
import com.taldevan.joybuy.modules.main.bean.FriendBean;
import com.taldevan.joybuy.modules.main.bean.GoodsActionInfo;
import com.taldevan.joybuy.modules.main.bean.GroupChatInfo;
import com.taldevan.joybuy.modules.main.bean.GroupClassifyInfo;
import com.taldevan.joybuy.modules.main.bean.GroupMemberListInfo;
import com.taldevan.joybuy.modules.main.bean.HelpCheckInfo;
import com.taldevan.joybuy.modules.main.bean.HomeBannerBean;
import com.taldevan.joybuy.modules.main.bean.HomeRecInfo;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.bean.HomeShopInfo;
import com.taldevan.joybuy.modules.main.bean.HomeShopSortBean;
import com.taldevan.joybuy.modules.main.bean.HotTagInfo;
import com.taldevan.joybuy.modules.main.bean.ImageInfo;
import com.taldevan.joybuy.modules.main.bean.InviteInfo;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.modules.main.bean.LinkBean;
import com.taldevan.joybuy.modules.main.bean.MyShopDetail;
import com.taldevan.joybuy.modules.main.bean.PatternInfo;
import com.taldevan.joybuy.modules.main.bean.PreferentialBrandBean;
import com.taldevan.joybuy.modules.main.bean.PreferentialShopByBrand;
import com.taldevan.joybuy.modules.main.bean.PreferentialShopInfo;
import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.modules.main.bean.QgCommodityListBean;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.RobotModeBean;
import com.taldevan.joybuy.modules.main.bean.ScoreDetailsInfo;
import com.taldevan.joybuy.modules.main.bean.ScoreSearchDetailsInfo;
import com.taldevan.joybuy.modules.main.bean.ShareInfo;
import com.taldevan.joybuy.modules.main.bean.ShopItemInfo;
import com.taldevan.joybuy.modules.main.bean.TaskInfo;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.modules.main.bean.UpFileSingleBean;
import com.taldevan.joybuy.modules.main.bean.UpdateInfo;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.bean.UserDetialInfo;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.bean.WechatInfo;
import com.taldevan.joybuy.modules.main.bean.WorskBean;
import com.taldevan.joybuy.modules.main.bean.ZhongCaoDetialInfo;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;
import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.SendSuccessBean;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreBean;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreTwoBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.CodePreBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.VipBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.WelFareBean;
import com.taldevan.joybuy.modules.main.business.pay.coupons.CouponsBean;
import com.taldevan.joybuy.modules.main.business.search.bean.ActiviteInfo;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;
import com.taldevan.joybuy.modules.main.business.share.bean.TextBean;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;
import com.taldevan.joybuy.modules.main.models.TestModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Ends in a slash with no path segment. Paths with or without a leading slash therefore
     * resolve to the same URL against this value, for example "XlyghAppLoginServlet" becomes the
     * host root plus that name.
     */
    String API_SERVER_URL_AUTHOR = "http://login.app.example/";

    /**
     * Has no trailing slash. Retrofit's baseUrl still accepts it because a bare host parses to the
     * path "/". Adding a path segment without a closing slash would make baseUrl throw.
     */
    String API_SERVER_URL_DEFAULT = "http://www.baidu.com";
    /**
     * Like the other host constants here, this is only a string. Nothing in this interface reads
     * it; the annotations refer to the key constants below, not to these addresses.
     */
    String API_SERVER_URL_TEST = "http://robot.app.example/";
    /**
     * Holds exactly the same string as API_CHAR_LIST. The two are separate constants, so editing
     * one leaves the other unchanged.
     */
    String API_SERVER_URL_XLYQQ = "http://chat.app.example/";
    /**
     * Used directly as the Domain-Name header value of requestSearchData. It is the only key in
     * this interface whose constant name does not end in DOMAIN_NAME.
     */
    String CI_LE_HUI="xilehui";
    /**
     * The field name runs SERVERURL together, unlike API_SERVER_URL_AUTHOR and the others. Code
     * that looks the value up must use this exact spelling.
     */
    String API_SERVERURL_XILEHUI = "http://rebate.app.example/";
    /**
     * Ends in a slash like the other host constants. Relative paths such as "mission/list" append
     * directly after the host.
     */
    String API_SERVERURL_ZHONGCAO = "http://forum.app.example/";


    /**
     * Same value as API_SERVER_URL_XLYQQ, kept under a separate name next to the CHAT_LIST key.
     */
    String API_CHAR_LIST = "http://chat.app.example/";
    /**
     * The upload and toUploadPostImg multipart methods tag their requests with IMAGE_DOMAIN_NAME.
     * This constant is the image-host address declared alongside that key.
     */
    String API_SERVER_URL_IMAGE = "http://media.app.example/";
    /**
     * Declared alongside CONVERT_DOMAIN_NAME, the key used by getRebate, toRebate, get_lables,
     * getHomeRec and both search-item methods.
     */
    String API_SERVER_URL_CONVERT = "http://convert.app.example/";

    /**
     * Has no trailing slash. Retrofit accepts it only because the value is a bare host with path
     * "/".
     */
    String API_SERVER_URL = "http://www.weather.com.cn";
    /**
     * Points at a numeric host with an explicit port and a trailing slash. Relative paths are
     * appended after the port.
     */
    String API_SERVER_URL1 = "http://203.0.113.10:8080/";


    /**
     * The key constants are plain strings. A header value such as "Domain-Name: " +
     * MAIN_DOMAIN_NAME is folded at compile time into "Domain-Name: main". Changing a value here
     * changes every annotation built from the constant, but not annotations that spell the literal
     * out.
     */
    String REAL_DOMAIN_NAME = "real";
    /**
     * upLoadFiles and downloadFile write the literal "Domain-Name: test" instead of concatenating
     * this constant. If this value changes, those two methods keep sending "test".
     */
    String TEST_DOMAIN_NAME = "test";
    String MAIN_DOMAIN_NAME = "main";
    String XLYQQ_DOMAIN_NAME = "xlyqq";
    String AUTHOR_DOMAIN_NAME = "author";
    String IMAGE_DOMAIN_NAME = "image";
    String CONVERT_DOMAIN_NAME = "convert";
    /**
     * Its value uses an underscore ("chat_list"), unlike the single-word keys above. Every
     * chat-list, chat-detail, group-goods and friend-circle task method sends this exact string.
     */
    String CHAT_LIST = "chat_list";
    /**
     * The most widely used key in this interface. The commodity, shop, forum, user, wallet and
     * coupon methods all send "Domain-Name: zhongcao".
     */
    String ZHONGCAO_DOMAIN_NAME = "zhongcao";


    @Headers("Domain-Name: " + IMAGE_DOMAIN_NAME)
    @Multipart
    @POST("upload/imgupload?act=appavatar")
    Observable<UpFileSingleBean> upload(@PartMap Map<String, RequestBody> paramMap,
                                        @Query("userid") String phone);

    /**
     * Same endpoint and part handling as upload; only the fixed act value (appmulti) and the
     * response type differ. With userid "u" the request line ends in "?act=appmulti&userid=u".
     */
    @Headers("Domain-Name: " + IMAGE_DOMAIN_NAME)
    @Multipart
    @POST("upload/imgupload?act=appmulti")
    Observable<ImageInfo> toUploadPostImg(@PartMap Map<String, RequestBody> paramMap,
                                          @Query("userid") String userid);


    /**
     * Returns a Call, so nothing is sent until the caller runs execute() or enqueue(). The cityId
     * value is URL-encoded into the path; "abc" gives "adat/sk/abc.html". Its header uses the name
     * "url_type" rather than "Domain-Name".
     */
    @Headers({"url_type:" + TEST_DOMAIN_NAME})
    @GET("adat/sk/{cityId}.html")
    Call<TestModel> loadDataByRetrofit(@Path("cityId") String cityId);

    /**
     * Same path as loadDataByRetrofit, but wrapped in an Observable. With the RxJava adapter the
     * request is issued on subscription, and each new subscription sends a new request.
     */
    @Headers("Domain-Name: " + MAIN_DOMAIN_NAME)
    @GET("adat/sk/{cityId}.html")
    Observable<TestModel> loadDataByRetrofitRxJava(@Path("cityId") String cityId);

    /**
     * A parameterless GET. All the data the server needs must come from headers added elsewhere,
     * since this method adds none besides Domain-Name.
     */
    @Headers("Domain-Name: " + XLYQQ_DOMAIN_NAME)
    @GET("wechatbusiness/xlyghapp/useraccount/checkAndDownApp")
    Observable<UpdateInfo> appUpdate();

    /**
     * Every login-servlet method shares this one path; the server-side action is chosen by the
     * "method" query value the caller passes. Query parameters follow parameter order:
     * getCode("m","p","t") requests "XlyghAppLoginServlet?method=m&phone=p&type=t".
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> getCode(
            @Query("method") String method,
            @Query("phone") String phone,
            @Query("type") String type
    );

    /**
     * Has the same parameter list and query names as phoneLogin. At the HTTP level the two differ
     * only in the method value each caller supplies.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> regist(
            @Query("method") String method,
            @Query("phone") String phone,
            @Query("checkCode") String checkCode
    );

    @FormUrlEncoded
    @POST("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> setPassword(
            @Query("method") String method,
            @Query("phone") String phone,
            @Field("password") String password,
            @Query("type") String type,
            @Query("checkCode") String checkCode
    );

    @FormUrlEncoded
    @POST("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> passwordLogin(
            @Query("method") String method,
            @Query("phone") String phone,
            @Field("password") String password
    );

    /**
     * Identical request shape to regist: method, phone and checkCode as query parameters on a GET.
     * Swapping the two methods changes nothing unless the method argument differs.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> phoneLogin(
            @Query("method") String method,
            @Query("phone") String phone,
            @Query("checkCode") String checkCode
    );

    /**
     * Sends only the action name and the code returned by the external sign-in flow. A null code
     * drops the parameter entirely rather than sending an empty value.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> wechatLogin(
            @Query("method") String method,
            @Query("code") String code
    );

    /**
     * Sends four profile values as query parameters on a GET. A null nickname, gender or figureurl
     * is omitted, so the server sees fewer parameters rather than blanks.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> qqLogin(
            @Query("method") String method,
            @Query("openid") String openid,
            @Query("nickname") String nickname,
            @Query("gender") String gender,
            @Query("figureurl") String figureurl
    );

    /**
     * Identical request to toRefreshToken; only the return type differs. The Observable form fits
     * reactive callers, and each subscription re-sends the request.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Observable<ResultInfo> getToken(
            @Query("method") String method,
            @Query("token") String token,
            @Query("shortToken") String shortToken
    );

    /**
     * The Call form of getToken. execute() blocks the calling thread until the response arrives,
     * which the Observable variant cannot do without extra operators. A Call instance can be
     * executed only once; clone() gives a fresh one.
     */
    @GET("XlyghAppLoginServlet")
    @Headers("Domain-Name: " + AUTHOR_DOMAIN_NAME)
    Call<ResultInfo> toRefreshToken(
            @Query("method") String method,
            @Query("token") String token,
            @Query("shortToken") String shortToken
    );

    /**
     * 获取转链
     */
    @GET("taobao/app/get_item_url")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Observable<RebateInfo> getRebate(@Query("userId") String userId, @Query("url") String url, @Query("type") int type);

    /**
     * 获取转链
     */
    @GET("taobao/app/get_item_url")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Call<RebateInfo> toRebate(@Query("userId") String userId, @Query("url") String url, @Query("type") int type);


    /**
     * 获取标签
     */
    @GET("category")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Observable<LablesInfo> get_lables();

    /**
     * 获取首页推荐
     */
    @FormUrlEncoded
    @POST("taobao_v2/guess_like")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Observable<HomeRecInfo> getHomeRec(@Field("pageno") String pageno, @Field("pagesize") String pagesize, @Field("device_type") String device_type, @Field("device_value") String device_value);


    /**
     * 获取淘宝搜索商品
     */
    @GET("taobao/search_item_v2")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Observable<TbSearchInfo> get_tbsearch_item(@Query("brand") String brand, @Query("keyword") String keyword,
                                               @Query("pageNo") String pageNo, @Query("sort") String sort,
                                               @Query("token") String token, @Query("from") String from);


    /**
     * Sends the same six query names as get_tbsearch_item on a sibling path and declares the same
     * TbSearchInfo response type, so one parser serves both result lists. Its order differs only
     * in that token precedes from on the same line.
     */
    @GET("jd/search_item_v2")
    @Headers("Domain-Name: " + CONVERT_DOMAIN_NAME)
    Observable<TbSearchInfo> get_jdsearch_item(@Query("brand") String brand, @Query("keyword") String keyword,
                                               @Query("pageNo") String pageNo, @Query("sort") String sort, @Query("token") String token,
                                               @Query("from") String from);

    /**
     * 获取好券清单
     */
    @FormUrlEncoded
    @POST("miniprogram/mall/commodity/queryTypelist")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<PreferentialShopInfo> queryTypelist(@Field("pageNo") String pageNo,
                                                   @Field("pageSize") String rows,
                                                   @Field("sort") String sort,
                                                   @Field("type") String type,
                                                   @Field("token") String token
    );

    /**
     * pageNo is an int here, so it is always sent (0 included), while pageSize, type, sort and
     * token are Strings and vanish when null. The path lacks the "miniprogram/" prefix used by
     * queryTypelist and names a "queryTypelist2" endpoint, returning QueryTypeInfo instead of
     * PreferentialShopInfo.
     */
    @POST("mall/commodity/queryTypelist2")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    @FormUrlEncoded
    Observable<QueryTypeInfo> getqueryTypelist(@Field("pageNo") int pageno,
                                               @Field("pageSize") String pageSize,
                                               @Field("type") String type,
                                               @Field("sort") String sort,
                                               @Field("token") String token
    );

    @POST("goodsAction/paramsList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<GoodsActionInfo> toGetGoodsAction(@Query("topClassifyId") String topClassifyId, @Query("secondClassifyId") String secondClassifyId);

    /**
     * sortType is a boxed Integer, so passing null leaves the parameter out and the request
     * carries only the two classify IDs. The V2 and V3 variants share this exact signature.
     */
    @POST("goodsAction/paramsListV2")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<GoodsActionInfo> toGetGoodsAction2(@Query("topClassifyId") String topClassifyId,
                                                  @Query("secondClassifyId") String secondClassifyId,
                                                  @Query("sortType") Integer sortType);

    /**
     * Identical parameters to toGetGoodsAction2; only the path suffix (V3) differs. Switching a
     * caller between the two needs no argument changes.
     */
    @POST("goodsAction/paramsListV3")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<GoodsActionInfo> toGetGoodsAction3(@Query("topClassifyId") String topClassifyId,
                                                  @Query("secondClassifyId") String secondClassifyId,
                                                  @Query("sortType") Integer sortType);

    /**
     * 获取抢购商品列表
     */
    @GET("/goodsAction/qianggou/commodity/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<QgCommodityListBean> getQgCommodityListBean(@Query("time") String time,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int size);

    /**
     * 获取优惠券信息
     */
    @GET("wechatbusiness/xlyghapp/transferlink/findLink")
    @Headers("Domain-Name: " + XLYQQ_DOMAIN_NAME)
    Observable<RebateInfo> getRebate(@Query("token") String token, @Query("link") String link);

    /**
     * A parameterless GET on the zhongcao key. The response is parsed straight into HomeBannerBean
     * rather than through the BaseHttpBean wrapper.
     */
    @GET("goodsAction/indexImageCarousel")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<HomeBannerBean> requestIndexImageCarousel();

    /**
     * Despite its name, this issues a GET with no parameters and only reads PatternInfo from the
     * server; nothing is uploaded.
     */
    @GET("wechatbusiness/xlyghapp/transferlink/queryGoodsMatchLink")
    @Headers("Domain-Name: " + XLYQQ_DOMAIN_NAME)
    Observable<PatternInfo> updatePattern();

    /**
     * 获取分类列表
     */
    @FormUrlEncoded
    @POST("goodsAction/classifyList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<HomeShopClassifyInfo> requestClassifyListList(@Field("fc") String fc);


    @POST()
    Observable<BaseHttpBean<ProfitMoneyData>> requestMoneyProfitData(
            @Body RequestBody requestBody, @Url String url
    );

    /**
     * 获取收益列表
     *
     * @return
     */
    @POST()
    Observable<BaseHttpBean<List<ProItemBean>>> requestProfitData(
            @Body RequestBody requestBody, @Url String url
    );

    /**
     * The leading slash makes Retrofit resolve the path from the host root, discarding any path
     * part of the base URL. Against the slash-terminated, path-free hosts above, the result equals
     * the unslashed form. The path segment "preferentialShopByBran" must match the server spelling
     * exactly.
     */
    @GET("/goodsAction/preferentialShopByBran")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<PreferentialShopByBrand> getPreferentialShopByBrand(
            @Query("topClassifyId") String topClassifyId,
            @Query("secondClassifyId") String secondClassifyId,
            @Query("brandId") String brandId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * 品牌精选
     *
     * @param topClassifyId
     * @param secondClassifyId
     * @return
     */
    @GET("/goodsAction/preferentialBran")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<PreferentialBrandBean> getPreferentialBrand(
            @Query("topClassifyId") String topClassifyId,
            @Query("secondClassifyId") String secondClassifyId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * 分类查询
     */
    @GET("/goodsAction/shopSort")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<HomeShopSortBean> getShopSort(@QueryMap Map<String, Object> map);


    /**
     * The caller builds the RequestBody, so the content type and serialization (JSON or otherwise)
     * are fixed there, not here. The reply is parsed as BaseHttpBean<UserBean>, the same wrapper
     * type requestUserInfo uses.
     */
    @POST("user/setInfo")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<UserBean>> requestSettingUserData(
            @Body RequestBody requestBody
    );

    /**
     * The same "user/info/v1" path is also declared by getUserInfo, which sends a token query
     * instead of a body and parses the reply as UserInfo. Both must stay compatible with the one
     * server response.
     */
    @POST("user/info/v1")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<UserBean>> requestUserInfo(
            @Body RequestBody requestBody
    );


    /**
     * 获取搜索列表
     *
     * @return
     */
    @POST()
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<SearchBean>>> requestSearchList(
            @Body RequestBody requestBody, @Url String url
    );


    /**
     * 获取品牌列表
     *
     * @param requestBody
     * @return
     */
    @POST("/goodsAction/brandList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<BrandBean>>> requestBranListData(
            @Body RequestBody requestBody
    );

    /**
     * 获取活动列表
     *
     * @param
     * @return
     */
    @POST("/goodsAction/activiteList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<MoreViewBean>>> requestMoreData(
            @Body RequestBody requestBody
    );

    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("goodsAction/activiteList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ActitiveListInfo> requestActiviteList(
            @Field("pf") String pf,
            @Field("activiteType") String activiteType,
            @Field("ver") String ver
    );


    // 图片分享

    /**
     * 获取文案
     *
     * @param
     * @return
     */
    @POST("/goodsAction/commodityShared")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<TextBean>> requestShareData(
            @Body RequestBody requestBody
    );

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<HomeShopInfo> requestCommodityList(
            @Field("seaKey") String seaKey,
            @Field("fClaName") String fClaName,
            @Field("pfId") String pfId,
            @Field("paId") String paId,
            @Field("bId") String bId,
            @Field("sort") int sort,
            @Field("filterParams") String filterParams,
            @Field("p") int p,
            @Field("s") int s,
            @Url String Url
    );

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("/goodsAction/commodityDetail")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ScoreDetailsInfo> getSalerdetails(
            @Field("commid") String commid,
            @Field("pfId") String pfId
    );

    /**
     * 商家
     */
    @POST("/goodsAction/preferentialShopByBran")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<ShopBean>>> requestShopData(
            @Body RequestBody requestBody
    );


    /**
     * 优惠券列表
     *
     * @param requestBody
     * @return
     */
    @POST("/miniprogram/tea/vip/couponList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<CouponsBean>>> requestConpons(
            @Body RequestBody requestBody
    );

    // 我的钱包

    /**
     * 获取会员信息
     *
     * @param
     * @return
     */
    @POST("miniprogram/tea/vip/info")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<VipBean>> getVipMoney(
            @Body RequestBody requestBody
    );


    /**
     * 返利
     *
     * @param
     * @return
     */
    @POST("user/submitReturnCommission")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<PreBean>> requestPreOneData(
            @Body RequestBody requestBody
    );

    /**
     * 返利
     *
     * @param
     * @return
     */
    @GET()
    Observable<PreTwoBean> requestPreTwoData(
            @Url String url
    );


    /**
     * 获取我的作品
     *
     * @param
     * @return
     */
    @POST("/forum/my/topic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<WorskBean> requestWorksData(
            @Body RequestBody requestBody
    );


    /**
     * 获取收藏列表
     *
     * @param
     * @return
     */
    @POST("forum/my/storetopic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<CollectionBean>>> requestCollectionData(
            @Body RequestBody requestBody
    );


    /**
     * 积分转钱包
     *
     * @param
     * @return
     */
    @POST("bonus/trans")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestExchangeData(
            @Body RequestBody requestBody
    );


    // 我的粉丝

    /**
     * 获取我的粉丝列表
     *
     * @param
     * @return
     */
    @POST("message/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<FansBean>>> requestFansListData(
            @Body RequestBody requestBody
    );


    // 我的关注

    /**
     * 获取我的关注列表
     *
     * @param
     * @return
     */
    @POST("message/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<FollowBean>>> requestFollowListData(
            @Body RequestBody requestBody
    );


    // 修改头像

    /**
     * 修改头像
     *
     * @param
     * @return
     */
    @POST("user/avatar/update")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestUpdataHeadData(
            @Body RequestBody requestBody
    );


    /**
     * 店铺转链
     */
    @POST("goodsAction/shopTransferLink")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    @FormUrlEncoded
    Observable<BaseHttpBean> getShopChain(
            @Field("shopId") long shopId,
            @Field("token") String token
    );


    /**
     * 店铺详情
     */
    @GET("/goodsAction/shopInfoForSort")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<MyShopDetail> getShopInfoForSort(
            @Query("shopId") long shopId,
            @Query("token") String token
    );


    /**
     * 店铺喜欢或取消喜欢
     */
    @GET("/goodsAction/likeOrNotLike")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> likeOrNotLike(
            @Query("shopId") long shopId,
            @Query("flag") int flag,
            @Query("token") String token
    );


    /*-----------------------------聊天----------------------------------------
     */

    /**
     * 获取聊天列表
     *
     * @return
     */
    @POST("wechatbackend/robotMsgAction.do?method=getAppChatList")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean<List<ChatListBean>>> requestChatList(
            @Body RequestBody requestBody
    );

    /**
     * 获取好友聊天列表
     *
     * @return
     */
    @POST("wechatbackend/robotMsgAction.do?method=getAppFriendChatList")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean<List<ChatListBean>>> requestFriendChatList(
            @Body RequestBody requestBody
    );

    /**
     * 获取群信息
     *
     * @return
     */
    @POST("wechatbackend/appGroupGoods.do?method=getGroupInfos")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<GroupInfoBean> requestGetGroupInfos(
            @Body RequestBody requestBody
    );

    /**
     * 发送聊天信息
     *
     * @return
     */
    @POST("wechatbackend/robotAppMsgAction.do?method=sendMsg")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<SendSuccessBean> requestSendMessage(
            @Body RequestBody requestBody
    );

    /**
     * 搜索联系人
     *
     * @return
     */
    @POST("wechatbackend/robotAppMsgAction.do?method=getContactsbySearch")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean<List<ChatListBean>>> requestChatSearchList(
            @Body RequestBody requestBody
    );

    /**
     * 打开聊天详情
     *
     * @return
     */
    @POST("wechatbackend/robotAppMsgAction.do?method=openChatDetail")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean<FriendBean>> requestFirendData(
            @Body RequestBody requestBody
    );


    /**
     * 效验好友权限
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/chats/operate/authority")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean> requestgetAuthority(
            @Body RequestBody requestBody
    );


    /**
     * 确认发送信息任务
     *
     * @return
     */
    @POST("wechatbackend/appPrivateGoods.do?method=savePrivateGoodsTaskInfo")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean> requestPrivateGroupSendTask(
            @Body RequestBody requestBody
    );


    /**
     * 确认发送信息任务
     *
     * @return
     */
    @POST("wechatbackend/appFriendCircle.do?method=saveFriendCircleGoodsTaskInfo")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean> requestSendFriendCircleTask(
            @Body RequestBody requestBody
    );

    /**
     * 确认发送信息任务
     *
     * @return
     */
    @POST("wechatbackend/appGroupGoods.do?method=saveGroupGoodsTaskInfo")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean> requestSendGroupsTask(
            @Body RequestBody requestBody
    );


    /**
     * 获取机器人信息
     *
     * @return
     */
    @POST("wechatbackend/appFriendCircle.do?method=getRobotInfos")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<AideInfoBean> requestGetRobotInfos(
            @Body RequestBody requestBody
    );


    /**
     * 商品列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("miniprogram/mall/commodity/querylist")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<QuerylistInfo> getquerylist(@Field("source") String source,
                                           @Field("pageNo") int pageNo,
                                           @Field("pageSize") String pageSize,
                                           @Field("sort") String sort,
                                           @Field("token") String token,
                                           @Field("from") String from);


    /**
     * 校验转链
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wechatbusiness/xlyghapp/transferlink/findLink")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<ChainPhoneInfo> getPhoneChain(@Field("link") String link,
                                             @Field("token") String token);

    /**
     * 获取商品转链详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wechatbusiness/xlyghapp/transferlink/getCommodityTransferLinkInfo")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<ScoreSearchDetailsInfo> getSearchSalerdetails(@Field("itemId") String itemId,
                                                             @Field("token") String token);

    /**
     * 简介转链
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wechatbusiness/commodityRecommend/commodityTransLink")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<ChainInfo> getChain(
            @Field("commLink") String commLink,
            @Field("token") String token
    );

    /**
     * 生成分享图
     *
     * @return
     */
    @FormUrlEncoded
    @POST("wechatbusiness/commodityRecommend/queryTransLinkShareLink")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<ShareInfo> getShare(
            @Field("content") String content,
            @Field("title") String title,
            @Field("transferId") String transferId,
            @Field("cashBack") String cashBack,
            @Field("costPrice") String costPrice,
            @Field("payPrice") String payPrice,
            @Field("discount") String discount,
            @Field("imgUrls") String imgUrls);


    /**
     * 获取任务详情
     *
     * @return
     */
    @POST("mission/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<TaskInfo> getTask(@Query("token") String token);

    /**
     * 获取文案
     *
     * @return
     */
    @POST("goodsAction/CopywritingForSpecificVersion")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ResponseBody> getTextDes(
            @Query("appType") String appType,
            @Query("appVersion") Integer version
    );


    /**
     * 获取个人店铺列表
     *
     * @return
     */
    @GET("/goodsAction/personalShop")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ShopItemInfo> getPersonalShop(
            @Query("likeOrSick") int likeOrSick,
            @Query("p") int p, @Query("s") int s,
            @Query("token") String token
    );

    /**
     * 绑定微信
     *
     * @return
     */
    @POST("user/bindWechat")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<WechatInfo> toBindWechat(
            @Query("token") String token,
            @Query("verifyCode") String verifyCode);

    /**
     * 获取是否绑定微信
     *
     * @return
     */
    @POST("user/getBindWechat")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<WechatInfo> getBindWechat(
            @Query("token") String token
    );


    /**
     * 获取条码信息
     *
     * @return
     */
    @GET("/miniprogram/tea/purchase/getCommsForBarcode")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<CommsForBarcodeBean> getCommsForBarcode(
            @Query("barcode") String barcode
    );


    /**
     * 查询链接
     *
     * @param
     * @return
     */
    @POST("wechatbusiness/xlyghapp/transferlink/findLink")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<LinkBean>> getLinkUrl(@Body RequestBody requestBody);


    /**
     * 获取邀请码
     *
     * @return
     */
    @POST("user/inviteCode/get")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ResponseBody> getInviteCode(
            @Query("token") String token
    );

    /**
     * 提交邀请码
     *
     * @return
     */
    @POST("user/inviteCode/set")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ResponseBody> toInvite(
            @Query("token") String token,
            @Query("inviteCode") String inviteCode
    );

    /**
     * 获取被邀请码
     *
     * @return
     */
    @POST("user/beinvitedCode/get")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<InviteInfo> getInvite(
            @Query("token") String token
    );


    /**
     * 获取群分类列表
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/classify/list")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<GroupClassifyInfo> requestGroupClassifyList();


    /**
     * 获取群列表
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/list")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<QueryAssociationInfo> requestGroupList(
            @Field("token") String token,
            @Field("searchName") String searchName,
            @Field("classifyType") int type,
            @Field("chatTimes") String chatTimes,
            @Field("pageSize") int pageSize,
            @Field("pageNum") int pageNum
    );

    // 入驻

    /**
     * 发起申请
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/applyjoin")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<JoinGroupStateInfo> requestApplyJoin(
            @Field("token") String token,
            @Field("groupId") String groupId
    );


    /**
     * 获取群成员列表
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/member/list")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<GroupMemberListInfo> requestGroupMemberList(
            @Field("token") String token,
            @Field("groupId") String groupId
    );


    // 取消关注

    /**
     * 取消关注
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/unfollow")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestUnFollow(
            @Body RequestBody requestBody
    );

    // 进入圈详情

    /**
     * 进入圈详情
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/detail/get")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<QueryAssociationDetailInfos> requestGroupDetail(
            @Field("token") String token,
            @Field("groupId") String groupId
    );

    // 获取群成员

    /**
     * 获取群成员
     *
     * @return
     */
    @POST("wechatbackend/robotMsgAction.do?method=getXlyghGroupMsgInfos")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<GroupChatInfo> requestRobotMsgAction(
            @Field("groupId") String groupId
    );


    // 其他入驻情况

    /**
     * 获取进行申请列表
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/cooperation/list")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<JoinGroupStateInfo> requestGroupCooperationList(@FieldMap Map<String, String> map);


    // 对接入驻

    /**
     * 对接入驻
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/cooperation/apply")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<JoinGroupStateInfo> requestGroupCooperationApply(@FieldMap Map<String, String> map);


// 退群

    /**
     * 退群
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/unfollow")
    @FormUrlEncoded
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<Object> requestUnJoyin(
            @Field("token") String token,
            @Field("groupId") String groupId
    );



    // 进入托管模式

    /**
     * 进入托管模式
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/robotmode/set")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<RobotModeBean>> requestEnterRobotMode(@Body RequestBody requestBody);


    /**
     * 获取托管模式
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/robotmode/get")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<RobotModeBean>> requestgetRobotmode(@Body RequestBody requestBody);

    // 退出托管模式

    /**
     * 退出托管模式
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/group/robotmode/cancel")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestQuitRobotMode(@Body RequestBody requestBody);


    /**
     * 获取好友信息
     *
     * @return
     */
    @POST("wechatbackend/appPrivateGoods.do?method=getFriendInfos")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<WxFriendInfoBean> requestGetFriendInfos(@Query("robotIds") String robotIds,@Query("time") String time);


    /**
     * 上传朋友圈资源
     *
     * @return
     */
    @POST("wechatbusiness/xlyghapp/chats/resources/upload")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    @Multipart
    Observable<BaseHttpBean<List<UpFriendCircleBean>>> requestUploadFrientCircle(@Part List<MultipartBody.Part> parts,
                                                                                 @Query("msgType") int msgType
    );


    // 上传文件（视频，图片）
    @Headers("Domain-Name: test")
    @POST("wechatbusiness/xlyghapp/chats/resource/upload")
    @Multipart
    Observable<UpLoadFileModel> upLoadFiles(
            @Part MultipartBody.Part multipartBody, @Query("token") String token, @Query("msgType") int msgType
    );


    /**
     * 发送消息
     *
     * @param token
     * @param robotId 机器人ID
     * @param uuid
     * @param content 消息内容
     * @param msgType
     * @param groupId 对端ID,群ID或者好友ID
     * @param lastReqTime
     * @return
     */
    @POST("wechatbusiness/xlyghapp/chats/msg/send")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    @FormUrlEncoded
    Observable<SendMessageModel> sendMessage(
            @Field("token") String token,
            @Field("robotId") String robotId,
            @Field("uuid") Long uuid,
            @Field("content") String content,
            @Field("msgType") int msgType,
            @Field("groupId") String groupId,
            @Field("lastReqTime") String lastReqTime
    );

    /**
     * Form-posts the token, robot and last message id, and returns an Observable.
     * getNewMessageCall sends the identical request as a Call, so changes to fields or path must
     * be made in both.
     */
    @POST("wechatbusiness/xlyghapp/chats/chatdetail/list")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    @FormUrlEncoded
    Observable<GetNewMsgModel> getNewMessage(
            @Field("token") String token,
            @Field("robotId") String robotId,
            @Field("lastMsgId") String lastMsgId
    );


    // 活动分区统计列表
    @GET("/goodsAction/activiteList")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ActiviteInfo> requestActiveInfoList(@Query("activiteType") String activeType);


    /**
     * 获取福利余额
     *
     * @return
     */
    @POST("miniprogram/tea/vip/couponBalance")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<WelFareBean>> getWellfareMoney(
            @Body RequestBody requestBody
    );


    /**
     * Posts a caller-built body to the purchase "payrecall" path. The result is parsed as
     * BaseHttpBean<PayStatusBean>, which callers unwrap to read the status.
     */
    @POST("miniprogram/tea/purchase/payrecall")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<PayStatusBean>> requestCodeCallStatus(
            @Body RequestBody requestBody
    );


    @GET("miniprogram/tea/purchase/directPay4Vip")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<CodePreBean>> requestCodePre(
            @QueryMap Map<String, String> map
    );


    /**
     * A parameterless GET from the host root. It returns the FlashModel list inside BaseHttpBean,
     * while getQgCommodityListBean takes a time value per request.
     */
    @GET("/goodsAction/qianggouTime/get")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<List<FlashModel>>> getQiangGouTime();


    /**
     * @param requestBody
     * @return
     */
    @POST("wechatbackend/robotAppMsgAction.do?method=getChatDetail")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<ChatDetailsBean> requestChatDetails(@Body RequestBody requestBody);


    /**
     * @param requestBody
     * @return
     */
    @POST("wechatbackend/userQuestions.do?method=dealAppUserQuestion")
    @Headers("Domain-Name: " + CHAT_LIST)
    Observable<BaseHttpBean> requestDealAppUserQuestion(@Body RequestBody requestBody);


    @GET
    @Headers("Domain-Name: test" )
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String downloadUrl);


    /**
     * Returns the raw ResponseBody with no converter applied, so the caller parses the text and
     * must close the body. token and type go in the query string of an otherwise empty POST.
     */
    @POST("bonus/add")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ResponseBody> addBonus(
            @Query("token") String token,
            @Query("type") int type
            );


    //点赞
    @POST("/forum/topic/update")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ResponseBody> doDianzanShoucan(
            @Query("token") String token,
            @Query("tid") int tid,
            @Query("type") int type,
            @Query("actionType") int actionType
    );

    /**
     * uids is a single int, so one call carries one user id. type is passed straight through as an
     * int query value.
     */
    @POST("forum/user/follow/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ResponseBody> doGuanzhu(
            @Query("token") String token,
            @Query("uids") int uids,
            @Query("type") int type
    );


    /**
     * Call twin of getNewMessage with the same path, fields and key. execute() returns a Response
     * whose body() is null on a non-2xx status, so callers check isSuccessful() first.
     */
    @FormUrlEncoded
    @POST("wechatbusiness/xlyghapp/chats/chatdetail/list")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Call<GetNewMsgModel> getNewMessageCall(
            @Field("token") String token,
            @Field("robotId") String robotId,
            @Field("lastMsgId") String lastMsgId
    );




    /**
     * 获取群机器人信息
     */
    @GET("wechatbusiness/xlyghapp/group/robotinfo/get")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Observable<BaseHttpBean<ChatRobotBean>> getRobotinfo(
            @Query("groupId") String groupId,
            @Query("token") String token
    );


    /**
     * 获取发现动态列表
     */
    @POST("forum/discovery/topic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<CommandInfo> getRefreshZhongCaoList(
            @Query("token") String token,
            @Query("pageNo") int pageNo,
            @Query("tid") int tid,
            @Query("searchKey") String searchKey
    );

    /**
     * 搜索动态列表
     */

    @POST("forum/search/topic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<CommandInfo> getSerachLoadZhongCaoList(
            @Query("token") String token,
            @Query("pageNo") int pageNo,
            @Query("tid") int tid,
            @Query("searchKey") String searchKey
    );


    /**
     * 获取推荐动态列表
     */
    @POST("forum/recommend/topic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ZhongCaoDetialInfo> getZhongCaoDetial(
            @Query("token") String token,
            @Query("fromType") int fromType,
            @Query("authorUid") long authorUid,
            @Query("tid") int tid,
            @Query("pageSize") int pageSize,
            @Query("pageType") int pageType
    );

    /**
     * 获取用户动态详情
     */
    @POST("forum/recommend/topic/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<UserDetialInfo> queryUserDetial(
            @Query("token") String token,
            @Query("fromType") int fromType,
            @Query("authorUid") long authorUid,
            @Query("tid") long tid,
            @Query("pageSize") int pageSize,
            @Query("pageType") int pageType

    );


    /**
     * 获取热门标签
     */
    @POST("forum/tag/list")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<HotTagInfo> getZhongCaoHotTag(
            @Query("token") String token
    );

    /**
     * 删除动态
     */
    @POST("forum/topic/delete")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestDeleteData(
            @Body RequestBody requestBody
    );


    /**
     * 获取推荐商品
     */
    @POST("wechatbusiness/commodityRecommend/getAllRecommendCommoditys")
    @Headers("Domain-Name: " + TEST_DOMAIN_NAME)
    Call<HelpCheckInfo> helpCheck(
            @Query("zhid") int zhid,
            @Query("wxid") int wxid,
            @Query("robotId") int robotId,
            @Query("picUrl") String picUrl
    );
    /**
     * 发布动态
     */
    @POST("forum/my/topic/post")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<ResponseBody> toPost(
            @Query("token") String token,
            @Query("tid") long tid,
            @Query("title") String title,
            @Query("content") String content,
            @Query("imgUrls") String imgUrls,
            @Query("videoUrl") String videoUrl,
            @Query("tagIds") String tagIds,
            @Query("commImgUrls") String commImgUrls
    );


    /**
     * 查询订单记录
     */
    @POST("cashback/alliance.gsp?method=getOrderHistoryInfo")
    @Headers("Domain-Name: " + CI_LE_HUI)
    Observable<BaseHttpBean<ProSearchBean>> requestSearchData(
            @Body RequestBody requestBody);

    /**
     * 返佣支付回调
     */
    @POST("user/submitReturnCommissionPayRecall")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<BaseHttpBean<Object>> requestPayCallData(
            @Body RequestBody requestBody
    );

    /**
     * 获取评论列表
     */
    @POST("forum/topic/comment/detail")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<CommentListInfo> getForumPinlunList(@Query("token") String token,
                                             @Query("tid") int tid,
                                             @Query("pageSize") int pageSize,
                                             @Query("pageNo") int pageNo);
    /**
     * 发表评论
     */
    @POST("forum/topic/comment/add")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Call<ResponseBody> sendPinlunContent(@Query("token") String token,
                                         @Query("tid") int tid,
                                         @Query("content") String content);


    /**
     * 获取用户信息
     */
    @POST("user/info/v1")
    @Headers("Domain-Name: " + ZHONGCAO_DOMAIN_NAME)
    Observable<UserInfo> getUserInfo(@Query("token") String token);


}
