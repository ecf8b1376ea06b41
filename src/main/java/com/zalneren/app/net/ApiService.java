/*
 * Declares the server endpoints as a Retrofit interface, which ApiManager turns into an
 * implementation and ApiFun calls. Each method returns an unstarted Call whose JSON reply is
 * parsed into the ApiResponse envelope with the stated data type. POST methods send their map as a
 * JSON body. GET methods with a map or a single value send them as URL query parameters.
 */
package com.zalneren.app.net;

import com.zalneren.app.bean.AccountFindBean;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.LookPlayBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.bean.TransferWayBean;
import com.zalneren.app.bean.UpdateBean;
import com.zalneren.app.bean.WithDrawalHistoryBean;
import com.zalneren.app.bean.WithdrawalBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Methods returning ApiResponse<Object> leave the
 * data as a generic Gson value, and the callers must interpret it.
 */
public interface ApiService {
    //登录 返回用户数据
    @POST("/sso/login")
    Call<ApiResponse<LoginBean>> login(@Body Map<String, Object> params);

    //获取用户信息 返回用户数据
    @GET("/sso/getUserInfo")
    Call<ApiResponse<LoginBean>> getUserInfo();

    //用户看剧记录
    @POST("/log/addUserLookPlayLog")
    Call<ApiResponse<LookPlayBean>> addUserLookPlayLog(@Body Map<String, Object> params);

    //查询账号绑定记录
    @GET("/log/accountFind")
    Call<ApiResponse<List<AccountFindBean>>> accountFind();

    //添加支付宝账号
    @GET("/log/bindZfb")
    Call<ApiResponse<Object>> bindZfb(@QueryMap Map<String, Object> params);

    //强提包信息
    @GET("/packge/getForcePackage")
    Call<ApiResponse<UpdateBean>> getForcePackage();

    //强提比例列表
    @GET("/transfer/getTransferList")
    Call<ApiResponse<Object>> getTransferList();

    //强提方式
    @GET("/transfer/getTransferWay")
    Call<ApiResponse<TransferWayBean>> getTransferWay();

    //新任务拆单
    @GET("/noviceTask/getNoviceTask")
    Call<ApiResponse<List<WithdrawalBean>>> getNoviceTask();

    //按类型获取配置
    @GET("/config/getConFigByTypeList")
    Call<ApiResponse<Object>> getConFigByTypeList(@QueryMap Map<String, Object> params);

    //获取提现记录
    @GET("/transfer/listTransferOrder")
    Call<ApiResponse<List<WithDrawalHistoryBean>>> listTransferOrder();

    //获取收藏列表
    @GET("/shortPlay/listShortPlayCollect")
    Call<ApiResponse<List<ShortPlayBean>>> listShortPlayCollect();

    //添加收藏
    @POST("/shortPlay/addShortPlayCollect")
    Call<ApiResponse<Object>> addShortPlayCollect(@Body Map<String, Object> params);

    //取消收藏
    @GET("/shortPlay/removeShortPlayCollect")
    Call<ApiResponse<Object>> removeShortPlayCollect(@Query("playId") String playId);

    //查询单个短剧
    @POST("/shortPlay/shortPlay")
    Call<ApiResponse<ShortPlayBean>> shortPlay(@Body Map<String, Object> params);

    //剧集解锁
    @POST("/shortPlay/shortPlayUnlock")
    Call<ApiResponse<List<Integer>>> shortPlayUnlock(@Body Map<String, Object> params);

    //提交强提单
    @POST("/transfer/taskTransferOrder")
    Call<ApiResponse<Object>> taskTransferOrder(@Body Map<String, Object> params);

    //用户反馈
    @POST("/feed/addUserFeedBack")
    Call<ApiResponse<Object>> addUserFeedBack(@Body Map<String, Object> params);
}
