/*
 * Retrofit service interface that describes the app's backend calls. Each POST method sends one
 * ContentRequestBean as the request body and emits the reply wrapped in BaseEntity, with a payload
 * type that differs per endpoint. Retrofit generates the implementation from these annotations.
 * Because each path starts with a slash, it resolves against the root of the base URL's host, and
 * any path segment in the base URL is dropped. The single GET method takes a full file URL through
 * @Url and returns the raw ResponseBody.
 */
package cn.belvalin.inputmethod.net;

import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.ContentRequestBean;
import cn.belvalin.inputmethod.bean.response.ConfigCsdSerVo;
import cn.belvalin.inputmethod.bean.response.ConfigPackageUpdateVo;
import cn.belvalin.inputmethod.bean.response.ConfigShareVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.bean.response.CopyWriteVo;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.HelpVo;
import cn.belvalin.inputmethod.bean.response.OrderVo;
import cn.belvalin.inputmethod.bean.response.PageInfoVo;
import cn.belvalin.inputmethod.bean.response.SuggestVo;
import cn.belvalin.inputmethod.bean.response.UserVo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIFunctions {

    /**
     * 绑定(创建)账号
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/bind")
    Observable<BaseEntity<UserVo>> bindUserInfo(@Body ContentRequestBean apiRequest);

    /**
     * 登录
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/login")
    Observable<BaseEntity<UserVo>> login(@Body ContentRequestBean apiRequest);

    /**
     * 注销账号
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/cancel")
    Observable<BaseEntity<Object>> cancelAccount(@Body ContentRequestBean apiRequest);

    /**
     * 更新修复次数
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/updateRepairCount")
    Observable<BaseEntity<Object>> updateRepairCount(@Body ContentRequestBean apiRequest);

    /**
     * 获取用户信息
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/getUserInfo")
    Observable<BaseEntity<UserVo>> getUserInfo(@Body ContentRequestBean apiRequest);

    /**
     * 获取会员商品
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/getVipInfo")
    Observable<BaseEntity<List<GoodsInfoCliVo>>> getVipInfo(@Body ContentRequestBean apiRequest);

    /**
     * 创建订单-微信
     *
     * @return
     */
    @POST("/inputmethod/personal/createOrder")
    Observable<BaseEntity<OrderVo>> payForVipWithWX(@Body ContentRequestBean apiRequest);

    /**
     * 创建订单-支付宝
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/personal/createOrder")
    Observable<BaseEntity<Object>> payForVipWithAli(@Body ContentRequestBean apiRequest);

    /**
     * 启动app
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/appStart")
    Observable<BaseEntity<UserVo>> appStart(@Body ContentRequestBean apiRequest);

    /**
     * 获取文案分类
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/article/articleTypeList")
    Observable<BaseEntity<List<CopyWriteTypeVo>>> getCopyWriteSort(@Body ContentRequestBean apiRequest);

    /**
     * 获取文案列表
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/article/articleList")
    Observable<BaseEntity<PageInfoVo<CopyWriteVo>>> getCopyWrites(@Body ContentRequestBean apiRequest);

    /**
     * 提交意见或建议
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/leavingMessage/addLeavingMessage")
    Observable<BaseEntity<SuggestVo>> suggestion(@Body ContentRequestBean apiRequest);

    /**
     * 获取分享信息
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/getShare")
    Observable<BaseEntity<ConfigShareVo>> getShare(@Body ContentRequestBean apiRequest);

    /**
     * 获取软件运营状态
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/packageStatus")
    Observable<BaseEntity<Object>> getPackageStatus(@Body ContentRequestBean apiRequest);

    /**
     * 获取软件是否需要更新
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/packageUpdateStatus")
    Observable<BaseEntity<ConfigPackageUpdateVo>> getPackageUpdateStatus(@Body ContentRequestBean apiRequest);

    /**
     * 获取客服QQ
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/common/getCsdInfog")
    Observable<BaseEntity<List<ConfigCsdSerVo>>> getServerQQ(@Body ContentRequestBean apiRequest);

    /**
     * 获取语音帮助图
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/instruction/getVoiceImage")
    Observable<BaseEntity<HelpVo>> getVoiceImage(@Body ContentRequestBean apiRequest);

    /**
     * 获取使用说明帮助图
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/instruction/getInstructionImg")
    Observable<BaseEntity<HelpVo>> getHelpImage(@Body ContentRequestBean apiRequest);

    /**
     * 获取qq帮助图
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/instruction/getQQImage")
    Observable<BaseEntity<HelpVo>> getQQImage(@Body ContentRequestBean apiRequest);

    /**
     * 获取悬浮帮助图
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/instruction/getFloatImage")
    Observable<BaseEntity<HelpVo>> getFloatImage(@Body ContentRequestBean apiRequest);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadWaterMark(@Url String fileUrl);


    /**
     * 快捷语 同步
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/note/updateRecordNote")
    Observable<BaseEntity<Object>> updateNote(@Body ContentRequestBean apiRequest);

    /**
     * 快捷语 删除
     *
     * @param apiRequest
     * @return
     */
    @POST("/inputmethod/note/deleteRecordNote")
    Observable<BaseEntity<Object>> deleteNote(@Body ContentRequestBean apiRequest);

}
