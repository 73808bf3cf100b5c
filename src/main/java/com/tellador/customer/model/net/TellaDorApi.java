/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface: each method pairs a verb
 * and path with a request argument and with the type that the response's data is parsed into.
 * Retrofit builds the implementation at runtime, and each method returns an RxJava Observable
 * wrapping HttpResult, so no request is made until the caller subscribes. Most methods take an
 * okhttp RequestBody that the caller has already encoded; others take a parameter object that the
 * configured converter serializes, and some take nothing. Several paths are declared twice with
 * different result types, so the caller chooses how the response is parsed by choosing the method.
 */
package com.tellador.customer.model.net;

import com.google.gson.JsonElement;
import com.tellador.customer.model.entity.res.ActStartTimeResult;
import com.tellador.customer.model.entity.res.ActUserScoreResult;
import com.tellador.customer.model.entity.res.ActivityProductResult;
import com.tellador.customer.model.entity.res.AddIndustryVideoParam;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.AddSlightFlowParam;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.BaseNotifyEntity;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.CitysDataResult;
import com.tellador.customer.model.entity.res.CollectListResult;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.ContactUserInfo;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderParam;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.FeebackParam;
import com.tellador.customer.model.entity.res.GetPeerTradeResult;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.IndustryContentResult;
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult;
import com.tellador.customer.model.entity.res.LessonContentModel;
import com.tellador.customer.model.entity.res.LiftNameEditParam;
import com.tellador.customer.model.entity.res.MessageResult;
import com.tellador.customer.model.entity.res.MineFriendListResult;
import com.tellador.customer.model.entity.res.MusicItemResult;
import com.tellador.customer.model.entity.res.MyLikePeerTradeResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.entity.res.RecordLessonContentModel;
import com.tellador.customer.model.entity.res.SendFriendMessage;
import com.tellador.customer.model.entity.res.TellaDorYun;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.SlightFlawProductType;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.entity.res.TeacherDetailResultData;
import com.tellador.customer.model.entity.res.TeacherInfoResult;
import com.tellador.customer.model.entity.res.TeacherUpdateParam;
import com.tellador.customer.model.entity.res.TechCourseContentDataResult;
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult;
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult;
import com.tellador.customer.model.entity.res.TechVideoStaticData;
import com.tellador.customer.model.entity.res.UpdateIndustryInfo;
import com.tellador.customer.model.entity.res.UploadVideoParam;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.model.entity.res.UserReviewParam;
import com.tellador.customer.model.entity.res.UserSearchResult;
import com.tellador.customer.model.entity.res.VideoActIsApply;
import com.tellador.customer.model.entity.res.VideoCommentResult;
import com.tellador.customer.model.entity.res.VideoFocusResult;
import com.tellador.customer.model.entity.res.VideoListDataByGradeData;
import com.tellador.customer.model.entity.res.VideoReplayResult;
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult;
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData;
import com.tellador.customer.model.entity.res.WithDrawRecordResult;
import com.tellador.customer.model.entity.res.YouLikeResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit checks each method's annotations when that method is first invoked, unless eager
 * validation is turned on, so a malformed declaration here surfaces at run time rather than at
 * compile time.
 */
public interface TellaDorApi {
    /**
     * The three login calls share QuickLoginResult, so a field added to it must fit all three
     * responses. Paths begin with a slash, which Retrofit resolves from the host root of the base
     * URL, dropping any path segment the base URL carries.
     */
    @POST("/user/androidLogin")
    Observable<HttpResult<QuickLoginResult>> oneKeyLogin(@Body RequestBody body);
    @POST("/user/quickLogin")
    Observable<HttpResult<QuickLoginResult>> quickLogin(@Body RequestBody body);
    @POST("/user/foreignLogin")
    Observable<HttpResult<QuickLoginResult>> foreignLogin(@Body RequestBody body);
    /**
     * Data is kept as a raw JsonElement, so a change in its shape on the server cannot fail
     * parsing here; the caller reads the fields it needs.
     */
    @POST("/collect/addCollect")
    Observable<HttpResult<JsonElement>> addCollect(@Body RequestBody body);
    /**
     * The body is the only input, so any paging arguments travel inside it; the reply is one page
     * of CollectListResult inside PageInfoResult.
     */
    @POST("/collect/getCollectList")
    Observable<HttpResult<PageInfoResult<CollectListResult>>> listCollects(@Body RequestBody body);
    /**
     * Both verification calls read data as a String and take an opaque body; the fields the server
     * expects are fixed by whoever builds the RequestBody, not by this interface.
     */
    @POST("/verify/getCode")
    Observable<HttpResult<String>> getVerifyCode(@Body RequestBody body);
    @POST("/verify/checkCode")
    Observable<HttpResult<String>> checkVerifyCode(@Body RequestBody body);

    /**
     * A GET with no parameters, so it always requests the same URL, yet it still parses into a
     * page wrapper.
     */
    @GET("/video/music")
    Observable<HttpResult<PageInfoResult<MusicItemResult>>> getMusicList();
    /**
     * Pages of TellaDorYun, a different element type from the LessonContentModel pages that most
     * video lists here use.
     */
    @POST("/video/moreCourseList")
    Observable<HttpResult<PageInfoResult<TellaDorYun>>> obtainMoreCourseWithStagePeriod(@Body RequestBody body);
    /**
     * Parses an unpaged List<LessonContentModel>, the same shape as chooseCourseListById below,
     * not a single number.
     */
    @POST("/video/choose")
    Observable<HttpResult<List<LessonContentModel>>> getVideoLessonCount(@Body RequestBody body);

    @POST("/video/chooseCourse")
    Observable<HttpResult<List<LessonContentModel>>> chooseCourseListById(@Body RequestBody body);

    /**
     * Reads one VideoStageWithSourceResult object rather than a list.
     */
    @POST("/video/courseType")
    Observable<HttpResult<VideoStageWithSourceResult>> techCourseGradeList(@Body RequestBody body);

    @POST("/video/videoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> techVideoListV3(@Body RequestBody body);

    /**
     * getDictDataBySource and getDataBySource parse into the same TechVideoStaticData from
     * different paths, so that type has to fit both responses.
     */
    @POST("/video/activity/dictData")
    Observable<HttpResult<TechVideoStaticData>> getDictDataBySource(@Body RequestBody body);

    @POST("/video/activity/data")
    Observable<HttpResult<TechVideoStaticData>> getDataBySource(@Body RequestBody body);

    /**
     * Unlike most of its neighbours this is a GET, so it carries no body and reads a single
     * ActStartTimeResult.
     */
    @GET("/video/activity/isStart")
    Observable<HttpResult<ActStartTimeResult>> actIsStart();

    /**
     * A POST with no parameter: Retrofit sends it with an empty body, so nothing in the body
     * selects what is checked.
     */
    @POST("/video/activity/apply")
    Observable<HttpResult<VideoActIsApply>> actIsApply();

    @POST("/video/activity/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> actVideoList(@Body RequestBody body);

    /**
     * Returns TechCourseTypeDataResult items with no request body; actTechCourseData below takes a
     * body and returns TechCourseContentDataResult items instead.
     */
    @POST("/video/activity/techCourse")
    Observable<HttpResult<List<TechCourseTypeDataResult>>> actTechCourse();

    @POST("/video/activity/techCourseData")
    Observable<HttpResult<List<TechCourseContentDataResult>>> actTechCourseData(@Body RequestBody body);

    @POST("/video/activity/score")
    Observable<HttpResult<ActUserScoreResult>> getTechVideoScore();

    /**
     * No typed model binds this data; callers receive a JsonElement and parse it themselves.
     */
    @POST("/video/data")
    Observable<HttpResult<JsonElement>> mineCommonInfoGetStaticData();

    /**
     * EmptyResult marks a call whose data the client does not read, so only the wrapper and any
     * network error are of use.
     */
    @POST("/video/activity/addVote")
    Observable<HttpResult<EmptyResult>> addVoteForTeacher(@Body RequestBody body);

    /**
     * Parsed as one List with no paging wrapper, unlike the paged LessonContentModel lists
     * elsewhere.
     */
    @POST("/video/teacher/videoList")
    Observable<HttpResult<List<LessonContentModel>>> obtainVideoListByTeacherId(@Body RequestBody body);

    /**
     * addEducationVideo and uploadLiftVideo take the same parameter type but post to different
     * paths. Changing UploadVideoParam changes the body of both, and of the edit calls below that
     * use it.
     */
    @POST("/video/teacher/add")
    Observable<HttpResult<EmptyResult>> addEducationVideo(@Body UploadVideoParam body);

    @POST("/video/teacher/insert")
    Observable<HttpResult<EmptyResult>> uploadLiftVideo(@Body UploadVideoParam body);

    @POST(" /video/editLiftVideo")
    Observable<HttpResult<EmptyResult>> liftVideoEditV1(@Body UploadVideoParam body);

    @POST("/video/editVideo")
    Observable<HttpResult<EmptyResult>> educationEditVideo(@Body UploadVideoParam body);

    /**
     * Takes a raw RequestBody while the add and edit calls above take UploadVideoParam, so this
     * body is built by hand, not by the converter.
     */
    @POST("/video/deleteVideo")
    Observable<HttpResult<EmptyResult>> commonDeleteVideo(@Body RequestBody body);

    /**
     * LiftNameEditParam here and TeacherUpdateParam below are serialized by the converter, so
     * renaming a field in either class renames it in the request JSON.
     */
    @POST("/video/teacher/edit")
    Observable<HttpResult<EmptyResult>> liftVideoEditNameSomeInfo(@Body LiftNameEditParam body);

    @POST("/video/teacher/update")
    Observable<HttpResult<EmptyResult>> videoTeacherDetailUpdate(@Body TeacherUpdateParam body);

    /**
     * Data is read as a String, not as the Integer that addVideoPraise reads.
     */
    @POST("/video/intro")
    Observable<HttpResult<String>> increaseVideoPlayCountAction(@Body RequestBody body);

    /**
     * Add and delete of a video collect are separate paths; nothing here guards against adding
     * twice, so repeated adds are left to the server.
     */
    @POST("/video/collect/add")
    Observable<HttpResult<EmptyResult>> addVideoCollectWithSource(@Body RequestBody body);

    @POST("/video/collect/delCollect")
    Observable<HttpResult<EmptyResult>> delVideoCollect(@Body RequestBody body);

    /**
     * Returns a plain List, whereas the collect list at /collect/getCollectList near the top is
     * paged.
     */
    @POST("/video/collect/getCollectList")
    Observable<HttpResult<List<LessonContentModel>>> obtainUserCollectVideoList(@Body RequestBody body);

    /**
     * Uses RecordLessonContentModel, the same element type as the paged obtainRecentVideoPlayList
     * further down, but returns it unpaged.
     */
    @POST("/video/recordList")
    Observable<HttpResult<List<RecordLessonContentModel>>> obtainEduVideoRecordList(@Body RequestBody body);

    /**
     * This and getVideoCommentListByVid page VideoCommentResult from different paths, so that
     * model must fit both responses.
     */
    @POST("/video/comment/list")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getVideoCommentList(@Body RequestBody body);

    @POST("/video/comment/add")
    Observable<HttpResult<EmptyResult>> addVideoComment(@Body RequestBody body);

    /**
     * Replies arrive as an unpaged list of VideoReplayResult, fetched apart from the paged comment
     * calls.
     */
    @POST("/video/comment/replyList")
    Observable<HttpResult<List<VideoReplayResult>>> getVideoCommentReplayList(@Body RequestBody body);

    @POST("/video/comment/addReply")
    Observable<HttpResult<EmptyResult>> addVideoCommentReply(@Body RequestBody body);

    /**
     * The data is read as a boxed Integer. It is null when the server leaves it out, so unboxing
     * it without a null check throws NullPointerException. The same is true of addVideoPraise,
     * countUnreadMessages and getShopCommentCount.
     */
    @POST("/video/comment/addPraise")
    Observable<HttpResult<Integer>> addCommentPraise(@Body RequestBody body);

    @POST("/video/praise/add")
    Observable<HttpResult<Integer>> addVideoPraise(@Body RequestBody body);

    /**
     * The add-to-top and cancel-on-top calls both read EmptyResult, while the praise cancel
     * between them keeps its data as JsonElement.
     */
    @POST("/video/praise/addTopCourseType")
    Observable<HttpResult<EmptyResult>> techVideoAddOnTopAction(@Body RequestBody body);

    /**
     * addVideoPraise reads the data as Integer, but this cancel keeps it as raw JsonElement, so
     * the two results are handled differently.
     */
    @POST("/video/praise/cancel")
    Observable<HttpResult<JsonElement>> cancelVideoPraise(@Body RequestBody body);

    @POST("/video/praise/cancelTopCourseType")
    Observable<HttpResult<EmptyResult>> techVideoCancelOnTopAction(@Body RequestBody body);

    /**
     * The count is read as a String; turning it into a number is the caller's job.
     */
    @POST("/video/comment/count")
    Observable<HttpResult<String>> getVideoCommentCount(@Body RequestBody body);

    /**
     * Same paged VideoCommentResult shape as getVideoCommentList, reached from a different path.
     */
    @POST("/video/comment/commentList")
    Observable<HttpResult<PageInfoResult<VideoCommentResult>>> getVideoCommentListByVid(@Body RequestBody body);

    //获取老师视频课程
    @POST("/video/teacher/liftTeacherDetail")
    Observable<HttpResult<VideoTeacherCoursesData>> obtainAllVideoListWithUserId(@Body RequestBody bodyParam);

    //获取我的特长视频课程列表
    @POST("/video/teacher/myLift")
    Observable<HttpResult<VideoTeacherCoursesData>> liftVideoTeacherMine();

    /**
     * liftVideoTeacherMine, videoTeacherMine and obtainMineOwnSomeVideoTeacherDetail send no body but
     * parse into the same VideoTeacherCoursesData. Only the path tells them apart.
     */
    @POST("/video/teacher/my")
    Observable<HttpResult<VideoTeacherCoursesData>> videoTeacherMine();

    @POST("/video/personal")
    Observable<HttpResult<VideoTeacherCoursesData>> obtainMineOwnSomeVideoTeacherDetail();

    //将上传视频添加上传特色
    @POST("/video/teacher/addSpecially")
    Observable<HttpResult<EmptyResult>> addCustomLessonVideo(@Body CustomLessonUploadVideoParam params);

    //获取老师城市列表
    @GET("/video/teacher/citys")
    Observable<HttpResult<List<CitysDataResult>>> editTeacherGetCityListData();

    //获取更多老师的列表信息 moreTeacher
    @POST("/video/moreTeacher")
    Observable<HttpResult<List<TeacherInfoResult>>> obtainMoreTeacher(@Body RequestBody bodyParam);


    //获取老师详情信息
    @POST("/video/teacher/teacherDetail")
    Observable<HttpResult<TeacherDetailResultData>> getTeacherDetail(@Body RequestBody bodyParam);

    /**
     * Reuses VideoCommentResult, but as a plain List rather than the PageInfoResult the video
     * comment calls use.
     */
    @POST("/video/teacher/commentList")
    Observable<HttpResult<List<VideoCommentResult>>> getTeacherCommentList(@Body RequestBody bodyParam);


    /**
     * addFocus and cancelFocus are a pair under /video/collect; userCenterObtainVideoFocusList
     * below reads VideoFocusResult items from the same prefix.
     */
    @POST("/video/collect/addFocus")
    Observable<HttpResult<EmptyResult>> addFocus(@Body RequestBody params);

    @POST("/video/collect/delFocus")
    Observable<HttpResult<EmptyResult>> cancelFocus(@Body RequestBody params);

    /**
     * Has no /video prefix, so it sits with addCollect and listCollects at the top rather than
     * with delVideoCollect.
     */
    @POST("/collect/delCollect")
    Observable<HttpResult<EmptyResult>> deleteCollect(@Body RequestBody params);


    @POST("/video/collect/getFocusList")
    Observable<HttpResult<List<VideoFocusResult>>> userCenterObtainVideoFocusList(@Body RequestBody params);

    /**
     * Paged, while obtainEduVideoRecordList returns the same element type as a plain list.
     */
    @POST("/video/videoRecordList")
    Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> obtainRecentVideoPlayList(@Body RequestBody params);

    /**
     * loadCustomLessonVideoListIndex and loadCustomLessonVideoList are two names for one call, with the same
     * path and the same result type. Editing the path of one without the other makes them diverge.
     */
    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListIndex(@Body RequestBody params);
    @POST("/video/speciallyVideoList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoList(@Body RequestBody params);

    /**
     * The like and friend variants share the element type and paging wrapper of
     * /video/speciallyVideoList, so one handler type can take any of them.
     */
    @POST("/video/speciallyLikeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListLike(@Body RequestBody params);

    @POST("/video/speciallyFriendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadCustomLessonVideoListFriend(@Body RequestBody params);

    /**
     * Search results use the same paged LessonContentModel shape as the lists above.
     */
    @POST("/video/search")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> liftVideoSearch(@Body RequestBody params);


    /**
     * This and the other /user update calls take raw bodies and read EmptyResult, so the client
     * learns only whether the call succeeded.
     */
    @POST("/user/updateAvatar")
    Observable<HttpResult<EmptyResult>> updateAvatar(@Body RequestBody params);
    /**
     * Sends an empty POST body and reads a single UserCenterInfoResult.
     */
    @POST("/userCenter/getUserCenter")
    Observable<HttpResult<UserCenterInfoResult>> getUserCenter();
    @POST("/user/updateBirthday")
    Observable<HttpResult<EmptyResult>> updateBirthday(@Body RequestBody params);
    @POST("/user/updateGender")
    Observable<HttpResult<EmptyResult>> updateGender(@Body RequestBody params);
    @POST("/user/updateNickname")
    Observable<HttpResult<EmptyResult>> updateNickname(@Body RequestBody params);
    /**
     * verifyUpdateTel and updateTel are separate paths; nothing in this interface links them, so
     * any order between them is up to the caller and server.
     */
    @POST("/user/updateTelVerify")
    Observable<HttpResult<EmptyResult>> verifyUpdateTel(@Body RequestBody params);
    @POST("/user/updateTel")
    Observable<HttpResult<EmptyResult>> updateTel(@Body RequestBody params);
    @POST("/user/alterPass")
    Observable<HttpResult<EmptyResult>> alterPassword(@Body RequestBody params);
    @POST("/user/setNameAndPass")
    Observable<HttpResult<EmptyResult>> setNameAndPassword(@Body RequestBody params);
    /**
     * FeebackParam and UserReviewParam are objects rather than RequestBody, so the converter
     * builds their JSON.
     */
    @POST("/user/feedBack")
    Observable<HttpResult<EmptyResult>> feedBack(@Body FeebackParam param);
    @POST("/user/createReview")
    Observable<HttpResult<EmptyResult>> createUserReview(@Body UserReviewParam param);

    /**
     * The result is a List, so zero, one or many matches can come back from one call.
     */
    @POST("/user/search")
    Observable<HttpResult<List<UserSearchResult>>> searchUserByPhone(@Body RequestBody params);

    /**
     * Reads a List of ContactUserInfo from one request whose body carries the lookup.
     */
    @POST("/user/userList")
    Observable<HttpResult<List<ContactUserInfo>>> fetchBacthUserInfos(@Body RequestBody params);


    @POST("/message/countUnreadMessage")
    Observable<HttpResult<Integer>> countUnreadMessages();
    /**
     * listTypeMessages and listTypeMessagesRaw hit the same endpoint. One binds the data to
     * List<MessageResult>, the other keeps it as raw JSON. A response that does not fit the list
     * shape fails only in the typed method.
     */
    @POST("/message/getTypeMessages")
    Observable<HttpResult<List<MessageResult>>> listTypeMessages(@Body RequestBody bodyParam);
    @POST("/message/getTypeMessages")
    Observable<HttpResult<JsonElement>> listTypeMessagesRaw(@Body RequestBody bodyParam);
    @POST("/message/read")
    Observable<HttpResult<EmptyResult>> messageRead(@Body RequestBody bodyParam);

    /**
     * Same element type as listTypeMessages, but sent with an empty body.
     */
    @POST("/message/getAllMessageList")
    Observable<HttpResult<List<MessageResult>>> getAllMessages();

    //获取产业需求列表
    @POST("/peer/list")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> videoListWithIndustry(@Body RequestBody bodyPrams);

    /**
     * The /peer collect and cancel calls take the same kind of raw body and both ignore their
     * data.
     */
    @POST("/peer/collect")
    Observable<HttpResult<EmptyResult>> industryFocusUserById(@Body RequestBody bodyParam);
    @POST("/peer/cancelCollect")
    Observable<HttpResult<EmptyResult>> industryCancelFocusUserById(@Body RequestBody bodyParam);
    /**
     * likeVideoListWithIndustry, friendVideoListWithIndustry and sameCityVideoListWithIndustry
     * share the paged LessonContentModel shape of /peer/list.
     */
    @POST("/peer/likeList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> likeVideoListWithIndustry(@Body RequestBody bodyParam);
    /**
     * Sends an empty body and reads one IndustryContentResult, not a page.
     */
    @POST("/peer/myDetailsList")
    Observable<HttpResult<IndustryContentResult>> myIndustryListManager();
    /**
     * AddIndustryVideoParam here and UpdateIndustryInfo below are converter-serialized objects,
     * unlike the raw RequestBody most /peer calls take.
     */
    @POST("/peer/addPeer")
    Observable<HttpResult<EmptyResult>> submitIndustryVideo(@Body AddIndustryVideoParam param);
    @POST("/peer/deletePeer")
    Observable<HttpResult<EmptyResult>> deleteIndustryVideoById(@Body RequestBody bodyParam);
    @POST("/peer/update")
    Observable<HttpResult<EmptyResult>> updatePeerUserInfo(@Body UpdateIndustryInfo param);
    @POST("/peer/friendList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> friendVideoListWithIndustry(@Body RequestBody bodyParam);

    @POST("/peer/cityList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> sameCityVideoListWithIndustry(@Body RequestBody bodyParam);

    /**
     * This call and industryVideoSearch declare ArrayList rather than List, so callers receive the
     * concrete ArrayList type with no paging wrapper.
     */
    @POST("/peer/videoDetailsList")
    Observable<HttpResult<ArrayList<LessonContentModel>>> obtainIndustryVideoListById(@Body RequestBody bodyParam);
    @POST("/peer/search")
    Observable<HttpResult<ArrayList<LessonContentModel>>> industryVideoSearch(@Body RequestBody bodyParam);
    //获取产品介绍数据
    @POST("/peer/videoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> obtainVideoListWithIndustryDetail(@Body RequestBody bodyParam);
    /**
     * Uses the same result type as obtainVideoListWithIndustryDetail but a different path. Both must stay
     * compatible with IndustryVideoDetailResult.
     */
    @POST("/peer/newVideoDetails")
    Observable<HttpResult<IndustryVideoDetailResult>> obtainVideoListWithNewIndustryDetail(@Body RequestBody bodyParam);

    //抢单需求为这类需求隐藏
    @POST("/peer/hide")
    Observable<HttpResult<EmptyResult>> industryReduceVideoFrequencyById(@Body RequestBody bodyParam);
    //刷新
    @POST("/peer/renovate")
    Observable<HttpResult<EmptyResult>> flushIndustryVideoById(@Body RequestBody bodyParam);

    /**
     * This call and getPeerLikeCount keep their data as raw JsonElement.
     */
    @POST("/peer/deserve")
    Observable<HttpResult<JsonElement>> deserve(@Body RequestBody bodyParam);

    @POST("/peer/likeCount")
    Observable<HttpResult<JsonElement>> getPeerLikeCount();

    @POST("/video/addVideoRecord")
    Observable<HttpResult<EmptyResult>> addVideoRecord(@Body RequestBody params);

    /**
     * techLiftVideoListByTypeAndStage and obtainVideoListByGrade parse into the same
     * VideoListDataByGradeData from different paths.
     */
    @POST("/video/liftVideo")
    Observable<HttpResult<VideoListDataByGradeData>> techLiftVideoListByTypeAndStage(@Body RequestBody params);

    //获取微瑕疵发货类型数据
    @GET("/peer/weiXiaGoodsType")
    Observable<HttpResult<List<SlightFlawProductType>>> weiXiaGoodsType();

    //获取微瑕疵产品数据
    @POST("/peer/weiXiaGoodsList")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsList(@Body RequestBody params);

    //获取微瑕疵搜索结果数据
    @POST("/peer/weiXiaGoodsSearch")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> slightFlowsVideoSearch(@Body RequestBody params);

    //微瑕疵获取同城数据
    @POST("/peer/weiXiaGoodsCity")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsCity(@Body RequestBody params);

    //微瑕疵好友列表数据
    @POST("/peer/weiXiaGoodsFrined")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsFrined(@Body RequestBody params);

    //微瑕疵用户喜欢列表数据
    @POST("/peer/weiXiaGoodsLike")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> weiXiaGoodsLike(@Body RequestBody params);

    //添加微瑕疵产品
    @POST("/peer/addWeiXiaGoods")
    Observable<HttpResult<EmptyResult>> addWeiXiaGoods(@Body AddSlightFlowParam params);

    /**
     * Takes a raw body and reads EmptyResult, like the other /peer hide call.
     */
    @POST("/peer/weiXiaHide")
    Observable<HttpResult<EmptyResult>> hideVideoWithKeyWordBySligtFlows(@Body RequestBody params);

    @POST("/peer/myLikeTrade")
    Observable<HttpResult<MyLikePeerTradeResult>> myLikeTrade();

    /**
     * Posts back the same type that myLikeTrade reads. A read, change, save round trip
     * sends every field of MyLikePeerTradeResult, including the ones left untouched.
     */
    @POST("/peer/saveMyLikeTrade")
    Observable<HttpResult<EmptyResult>> saveMyLikeTrade(@Body MyLikePeerTradeResult params);

    /**
     * GetPeerTradeResult is a different type from MyLikePeerTradeResult, so its result cannot be
     * posted back through saveMyLikeTrade.
     */
    @POST("/peer/getPeerTrade")
    Observable<HttpResult<GetPeerTradeResult>> getPeerTrade();

    /**
     * Adding, agreeing to and cancelling a friend request are three separate paths, each taking a
     * raw body and reading EmptyResult.
     */
    @POST("/friend/add")
    Observable<HttpResult<EmptyResult>> requestAddFriend(@Body RequestBody params);
    /**
     * /friend/delete and /friend/del are distinct endpoints, reached through changeFriendStatus and
     * addFriendRequestDelete.
     */
    @POST("/friend/delete")
    Observable<HttpResult<EmptyResult>> changeFriendStatus(@Body RequestBody params);
    @POST("/friend/del")
    Observable<HttpResult<EmptyResult>> addFriendRequestDelete(@Body RequestBody params);
    /**
     * The list elements use the nested MineFriendListResult.FriendContent, so changes to that
     * nested class affect obtainMineFriendList, this call and obtainCommonFriendListWithUid alike.
     */
    @POST("/friend/mayFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> mayKnowFriendList();
    /**
     * Takes a body, while mayKnowFriendList above sends none.
     */
    @POST("/friend/moveMayFriend")
    Observable<HttpResult<EmptyResult>> removeMayKnowFriendRecord(@Body RequestBody params);
    /**
     * Chat records come back as an unpaged ArrayList of SendFriendMessage.
     */
    @POST("/friend/record")
    Observable<HttpResult<ArrayList<SendFriendMessage>>> obtainFriendChatRecord(@Body RequestBody params);
    @POST("/friend/updateNickName")
    Observable<HttpResult<EmptyResult>> updateFriendAliasName(@Body RequestBody params);
    @POST("/friend/updateIsRead")
    Observable<HttpResult<EmptyResult>> updateChatRecordRead(@Body RequestBody params);
    /**
     * The friend list arrives as one MineFriendListResult object rather than as a list.
     */
    @POST("/friend/list")
    Observable<HttpResult<MineFriendListResult>> obtainMineFriendList(@Body RequestBody params);
    /**
     * Adding to and removing from the block list are separate paths; both read EmptyResult.
     */
    @POST("/friend/addBlack")
    Observable<HttpResult<EmptyResult>> rongYUnAddBlack(@Body RequestBody params);

    @POST("/friend/removeBlack")
    Observable<HttpResult<EmptyResult>> rongYUnRemoveBlack(@Body RequestBody params);
    @POST("/friend/commonFriend")
    Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> obtainCommonFriendListWithUid(@Body RequestBody params);

    @POST("/friend/agree")
    Observable<HttpResult<EmptyResult>> agreeAddFriend(@Body RequestBody params);

    @POST("/friend/cancel")
    Observable<HttpResult<EmptyResult>> cancelFriendRequest(@Body RequestBody params);

    /**
     * Data is kept as raw JsonElement.
     */
    @POST("/friend/rongYun")
    Observable<HttpResult<JsonElement>> rongYUnGetUserInfo(@Body RequestBody params);

    /**
     * Pages of BaseNotifyEntity; the update and delete calls below take raw bodies and read
     * EmptyResult.
     */
    @POST("/notice/list")
    Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> obtainUserNotificationList(@Body RequestBody params);
    @POST("/notice/update")
    Observable<HttpResult<EmptyResult>> noticeStateUpdate(@Body RequestBody params);
    @POST("/notice/delete")
    Observable<HttpResult<EmptyResult>> deleteNotificationById(@Body RequestBody params);
    /**
     * The unread count is raw JsonElement here, unlike countUnreadMessages, which reads Integer.
     */
    @POST("/notice/count")
    Observable<HttpResult<JsonElement>> noticeUnReadCount();

    /**
     * Reads a single LessonContentModel, the element type the video list calls use.
     */
    @POST("/notice/videoDetail")
    Observable<HttpResult<LessonContentModel>> getNotifyVideoDetail(@Body RequestBody params);

    /**
     * The path is /video/lift, not /video/liftVideo. See techLiftVideoListByTypeAndStage above.
     */
    @POST("/video/lift")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadVideoListWithLift(@Body RequestBody params);
    @POST("/video/moreVideo")
    Observable<HttpResult<VideoListDataByGradeData>> obtainVideoListByGrade(@Body RequestBody params);

    /**
     * Same paged LessonContentModel shape as loadVideoListWithLift.
     */
    @POST("/video/liftCollect")
    Observable<HttpResult<PageInfoResult<LessonContentModel>>> loadVideoListWithLiftHasFocus(@Body RequestBody params);

    /**
     * Reads one TechStageCourseInfoResult object.
     */
    @POST("/video/courseList")
    Observable<HttpResult<TechStageCourseInfoResult>> techGetCourseListByVideoId(@Body RequestBody params);

    /**
     * Returns an unpaged List of YouLikeResult.
     */
    @POST("/shop/product/getYouLike")
    Observable<HttpResult<List<YouLikeResult>>> getYouLikeProducts(@Body RequestBody params);

    @POST("/shop/model/list")
    Observable<HttpResult<List<CategoryListResult>>> listCategories(@Body RequestBody params);

    @POST("/shop/model/bannerList")
    Observable<HttpResult<List<BannerResult>>> getBannerList(@Body RequestBody params);

    /**
     * Pages ProductListResult, whereas searchProducts and listRecommendedProducts page
     * ProductResult.
     */
    @POST("/shop/product/getProducts")
    Observable<HttpResult<PageInfoResult<ProductListResult>>> listShopProducts(@Body RequestBody params);

    @POST("/shop/model/getGood")
    Observable<HttpResult<List<SubCategoryListResult>>> listSubCategoryGoods(@Body RequestBody params);

    @POST("/shop/product/getProductInfo")
    Observable<HttpResult<ProductResult>> getProductInfo(@Body RequestBody params);

    /**
     * The cart comes back as an unpaged list with an empty request body; each update call below
     * posts one change and reads EmptyResult.
     */
    @POST("/shop/cart/getCart")
    Observable<HttpResult<List<ShoppingCartListResult>>> listCartItems();

    @POST("/shop/cart/updateCartNumber")
    Observable<HttpResult<EmptyResult>> updateCartNumber(@Body RequestBody params);

    @POST("/shop/cart/updateCartSubscribe")
    Observable<HttpResult<EmptyResult>> updateCartSubscribe(@Body RequestBody params);

    @POST("/shop/cart/updateCartStatus")
    Observable<HttpResult<EmptyResult>> updateCartStatus(@Body RequestBody params);

    @POST("/shop/cart/updateCartAddress")
    Observable<HttpResult<EmptyResult>> updateCartAddress(@Body RequestBody params);

    /**
     * Addresses are paged here, while getDefaultAddress returns a single AddressListResult, the
     * same type as a list item.
     */
    @POST("/address/list")
    Observable<HttpResult<PageInfoResult<AddressListResult>>> listAddresses(@Body RequestBody params);

    @POST("/address/defaultAddress")
    Observable<HttpResult<AddressListResult>> getDefaultAddress();

    @POST("/address/add")
    Observable<HttpResult<EmptyResult>> addAddress(@Body RequestBody params);

    @POST("/address/update")
    Observable<HttpResult<EmptyResult>> updateAddress(@Body RequestBody params);

    @POST("/address/delete")
    Observable<HttpResult<EmptyResult>> deleteAddress(@Body RequestBody params);

    /**
     * Reads AddShoppingCartResult, not EmptyResult, so adding to the cart returns data.
     */
    @POST("/shop/cart/addCart")
    Observable<HttpResult<AddShoppingCartResult>> addCartItem(@Body RequestBody params);

    @POST("/shop/product/search")
    Observable<HttpResult<PageInfoResult<ProductResult>>> searchProducts(@Body RequestBody params);

    @POST("/shop/product/recommend")
    Observable<HttpResult<PageInfoResult<ProductResult>>> listRecommendedProducts(@Body RequestBody params);

    /**
     * Sends an empty body and reads an ArrayList of plain strings.
     */
    @POST("/shop/product/hotSearch")
    Observable<HttpResult<ArrayList<String>>> getHotSearchKeywords();

    //获取火热好物活动
    @POST("/shop/specialArea/getSpecialAreas")
    Observable<HttpResult<List<SpecialResult>>> getSpecialAreas(@Body RequestBody params);

    @POST("/shop/order/updateSubscribeTime")
    Observable<HttpResult<EmptyResult>> updateShopSubscribeTime(@Body RequestBody params);

    /**
     * Takes a raw body, unlike removeAllCartItems below, which sends none.
     */
    @POST("/shop/cart/removeCart")
    Observable<HttpResult<EmptyResult>> removeCartItem(@Body RequestBody params);

    /**
     * Sends no body, so the request names no cart entries. Compare removeCartItem, which
     * sends the selection.
     */
    @POST("/shop/cart/removeCartAll")
    Observable<HttpResult<EmptyResult>> removeAllCartItems();

    /**
     * Data is kept as raw JsonElement.
     */
    @POST("/shop/cart/getAnother")
    Observable<HttpResult<JsonElement>> getAnotherCart(@Body RequestBody params);

    /**
     * getShopOrders and searchShopOrders return the same paged OrderListResult shape.
     */
    @POST("/shop/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> getShopOrders(@Body RequestBody params);

    @POST("/shop/order/searchByShopOrOrdeNo")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> searchShopOrders(@Body RequestBody params);

    /**
     * Reads a single OrderListResult, the same type as a list item.
     */
    @POST("/shop/order/getOrderInfo")
    Observable<HttpResult<OrderListResult>> getShopOrderInfo(@Body RequestBody params);

    @POST("/shop/order/cancelOrder")
    Observable<HttpResult<EmptyResult>> cancelShopOrder(@Body RequestBody params);

    @POST("/shop/order/delOrder")
    Observable<HttpResult<EmptyResult>> deleteShopOrder(@Body RequestBody params);

    /**
     * Reads CreateOrderResult from a raw body, while the activity createOrder further down takes a
     * CreateOrderParam and keeps raw JSON.
     */
    @POST("/shop/order/createOrder")
    Observable<HttpResult<CreateOrderResult>> createShopOrder(@Body RequestBody params);

    //获取店铺地址信息
    @POST("/shop/shop/getShopAddress")
    Observable<HttpResult<ShopAddressResult>> getShopAddress();

    @POST("/userCenter/getUserWealth")
    Observable<HttpResult<UserCenterWealthResult>> getUserWealth();

    @POST("/userCenter/getCoupons")
    Observable<HttpResult<PageInfoResult<CouponListResult>>> listUserCoupons(@Body RequestBody params);

    /**
     * Withdrawal records are paged.
     */
    @POST("/userCenter/getWithdrawList")
    Observable<HttpResult<PageInfoResult<WithDrawRecordResult>>> listWithdrawRecords(@Body RequestBody params);

    /**
     * Posts a withdrawal to /userCenter/withdraw, and its data is ignored.
     */
    @POST("/userCenter/withdraw")
    Observable<HttpResult<EmptyResult>> withdraw(@Body RequestBody params);


    /**
     * Returns a plain list with no paging, unlike listUserCoupons, which returns a PageInfoResult.
     */
    @POST("/userCenter/getAllAvailableCoupons")
    Observable<HttpResult<List<CouponListResult>>> listAvailableCoupons(@Body RequestBody params);

    @POST("/userCenter/updatePayment")
    Observable<HttpResult<EmptyResult>> updatePayment(@Body RequestBody params);

    /**
     * This call and the order actions that follow through urgeShopOrder, except listShopComments,
     * post a raw body and read EmptyResult.
     */
    @POST("/shop/order/cancelService")
    Observable<HttpResult<EmptyResult>> cancelShopService(@Body RequestBody params);

    @POST("/shop/order/serviceOrder")
    Observable<HttpResult<EmptyResult>> requestShopService(@Body RequestBody params);

    @POST("/shop/order/confirmOrder")
    Observable<HttpResult<EmptyResult>> confirmShopOrder(@Body RequestBody params);

    @POST("/shop/order/complainOrder")
    Observable<HttpResult<EmptyResult>> complainShopOrder(@Body RequestBody params);

    @POST("/shop/order/cancelComplain")
    Observable<HttpResult<EmptyResult>> cancelShopComplain(@Body RequestBody params);

    @POST("/shop/order/comment")
    Observable<HttpResult<EmptyResult>> commentShopOrder(@Body RequestBody params);

    @POST("/shop/comment/deleteCommentById")
    Observable<HttpResult<EmptyResult>> deleteShopComment(@Body RequestBody params);

    /**
     * Pages CommentResult for the shop.
     */
    @POST("/shop/comment/getComments")
    Observable<HttpResult<PageInfoResult<CommentResult>>> listShopComments(@Body RequestBody params);

    @POST("/shop/order/urgeOrder")
    Observable<HttpResult<EmptyResult>> urgeShopOrder(@Body RequestBody params);

    /**
     * payShopOrderWithWechat and payShopOrder post to the same /shop/order/payOrder. One parses the data as
     * PayOrderWechatResult and the other as a String. The caller must choose the method that
     * matches what the server returns for the body it sends; the wrong one fails while parsing.
     */
    @POST("/shop/order/payOrder")
    Observable<HttpResult<PayOrderWechatResult>> payShopOrderWithWechat(@Body RequestBody params);

    @POST("/shop/order/payOrder")
    Observable<HttpResult<String>> payShopOrder(@Body RequestBody params);

    @GET("/shop/comment/getCommentCount")
    Observable<HttpResult<Integer>> getShopCommentCount();

    /**
     * Reads one ShopCartResult from a raw body.
     */
    @POST("/shop/shop/getShopCar")
    Observable<HttpResult<ShopCartResult>> getShopCart(@Body RequestBody params);


    /**
     * Pages ShopPriceListResult.
     */
    @POST("/shop/shop/getShopPrice")
    Observable<HttpResult<PageInfoResult<ShopPriceListResult>>> listShopPrices(@Body RequestBody params);


    /**
     * Activity orders parse into the shop's OrderListResult, as newOrderDetailInfo does
     * below. Fields that only shop orders carry may be absent.
     */
    @POST("/activity/order/getOrders")
    Observable<HttpResult<PageInfoResult<OrderListResult>>> newActivityOrderList(@Body RequestBody params);

    /**
     * The activity pay, first-order, create and confirm calls read their data as raw JsonElement.
     */
    @POST("/activity/order/payOrder")
    Observable<HttpResult<JsonElement>> newPayOrder(@Body RequestBody params);

    @POST("/activity/order/firstOrder")
    Observable<HttpResult<JsonElement>> isActivityFirstOrder();

    /**
     * CreateOrderParam is serialized by the converter, unlike the raw RequestBody of
     * createShopOrder.
     */
    @POST("/activity/order/createOrder")
    Observable<HttpResult<JsonElement>> newCreateOrder(@Body CreateOrderParam param);

    @POST("/activity/order/confirmOrder")
    Observable<HttpResult<JsonElement>> activityConfirmOrder(@Body RequestBody params);

    @POST("/activity/order/delete")
    Observable<HttpResult<EmptyResult>> deleteActivityOrder(@Body RequestBody params);

    /**
     * A GET with no parameters returning an ArrayList of ActivityProductResult.
     */
    @GET("/activity/order/productList")
    Observable<HttpResult<ArrayList<ActivityProductResult>>> newActivityProductList();

    /**
     * Sends an empty body and reads one ActivityProductResult, the element type of
     * newActivityProductList.
     */
    @POST("/activity/order/product")
    Observable<HttpResult<ActivityProductResult>> getIndexHotProductDetail();

    /**
     * Data is kept as raw JsonElement.
     */
    @POST("/activity/order/province")
    Observable<HttpResult<JsonElement>> getOrderShipInfo(@Body RequestBody params);

    @POST("/activity/order/getOrderInfo")
    Observable<HttpResult<OrderListResult>> newOrderDetailInfo(@Body RequestBody params);
}
