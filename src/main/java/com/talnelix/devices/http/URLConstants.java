/*
 * Holds the network addresses the app's HTTP layer works with: a base host in URL, two hosts taken
 * from AppConfig when the class initializes, a few complete links on another host, and many
 * endpoint paths that carry no scheme or host. Nothing here builds a request or joins strings;
 * callers read these static fields and do the joining themselves. Most endpoint paths have no
 * leading slash, but a few do, such as the privacy, community story, after-sales and patch
 * entries, and under standard URI resolution the two forms behave differently against a base that
 * has a path of its own. Some paths already carry a type=mobile query, and the community story
 * path holds a %s slot that String.format must fill before the path is used.
 */
package com.talnelix.devices.http;

import com.talnelix.devices.app.AppConfig;

/**
 * Only static fields are declared, so callers go through the class name and never need an
 * instance. Each static final String set from a literal is a compile-time constant that Java
 * copies into every class reading it, so an edited path takes effect in a caller only after that
 * caller is compiled again. The three non-final fields are read at run time instead, and any code
 * may assign them; with no synchronization, a value written on one thread has no guaranteed
 * visibility on another.
 */
public class URLConstants {


    //线上环境
    public static String URL = "https://api.app-backend.example";

    /**
     * Computed once, while the class initializes, by asking the AppConfig singleton for its image
     * address, so later changes inside AppConfig do not reach this field unless code assigns it
     * again. The first read of a non-constant field, such as URL or this one, triggers that
     * initialization. Reading a literal-valued final constant like TEST does not, because that
     * value is already copied into the caller. If getInstance or getImageURL throws here, the
     * class fails to initialize, and every later use of it fails as well.
     */
    public static String IMG_URL = AppConfig.getInstance().getImageURL();

    /**
     * Filled in the same class-initialization pass, right after IMG_URL because static fields
     * initialize in source order, from AppConfig's domain value through a second getInstance call.
     * The field then keeps that value for the life of the class unless code assigns it anew, so a
     * domain that AppConfig holds only later does not show up here on its own.
     */
    public static String SHARE_URL = AppConfig.getInstance().getDomain();

    /**
     * A literal-valued constant, so reading it neither initializes this class nor calls into
     * AppConfig.
     */
    public static final String TEST = "test";



    /**
     * Unlike the relative paths, this field and the next are complete addresses on a host other
     * than URL, so they need no base to form a request. The trailing slash lets a content
     * identifier be concatenated straight onto the end without adding a separator.
     */
    public static final String louPanPingCe = "http://sp.listing-portal.example/cq/infoContent/";

    /**
     * Already a full address with its own type=mobile query, so any further parameter has to be
     * added after an ampersand rather than a question mark.
     */
    public static final String zixun = "http://www.listing-portal.example/wx/infoIndex?type=mobile";

    //------隐私协议----
    public static final String agreement = "/privacy?type=mobile";

    //------房价----
    public static final String fangjai = "fangjia?type=mobile";

    //-----------home-------
    public static final String POST_HOME_MENU = "appicon/findByType";

    /**
     * Like most endpoint entries, a bare path with no scheme, host, leading slash or query. It
     * becomes a request address only once a base such as URL is joined in front of it, and since
     * URL ends without a slash, whoever joins the two must supply the separator between them.
     */
    public static final String POST_LAUCHER_VIDEO = "appvideo/getAppVideo";

    //----------------base----------
    //触发右侧客户问题连接
    public static final String  GET_THE_CUSTOMER_STORY = "customerStory";

    /**
     * 小区故事页面地址
     */
    public static final String COMMINITY_STORY = "/xqStory/%s?type=mobile";
    /**
     * 全景链接
     */
    public static final String PANORAMA_WEB = "/panorama/";
    /**
     * 通知服务端推送信息给trust-space,生成推荐房源信息
     */
    public static final String SEND_SMALL_TALKER_NODE = "im/noticeJjr";
    /**
     * 获取所有广告列表
     */
    public static final String HOME_ALL_AD = "ad/broadcastAndSingle.do";
    /**
     * 首页广告（轮播,弹屏）
     */
    public static final String  GET_HOME_DATA = "home";
    /**
     * 新房列表
     */
    public static final String GET_NEW_HOUSE_LIST = "searchNewBuild";
    /**
     * 二手房列表
     */
    public static final String GET_SECOND_HAND_HOUSE_LIST = "searchSale";
    /**
     * 二手房获取列表配置接口
     */
    public static final String GET_SECOND_HAND_HOUSE_HR_LIST = "searchSale2";
    /**
     * 小区列表
     */
    public static final String GET_COMMUNITY_LIST = "searchOldBuild";
    /**
     * 租房列表
     */
    public static final String GET_RENT_HOUSE_LIST = "searchLease";
    /**
     * 搜索小区
     */
    public static final String GET_SEEK_COMMUNITY = "searchOldBuildKeywords";
    /**
     * 搜索租房
     */
    public static final String GET_SEEK_RENT_HOUSE = "searchLeaseKeywords";
    /**
     * 搜索二手房
     */
    public static final String GET_SEEK_SECOND_HAND_HOUSE = "searchSaleKeywords";
    /**
     * 搜索新房接口
     */
    public static final String GET_SEEK_NEW_HOUSE = "searchNewBuildKeywords";
    /**
     * 搜索楼盘/商圈名称接口
     */
    public static final String GET_SEEK_KEYWORD = "homeXialatishi";
    /**
     * 获取地铁线路
     */
    public static final String GET_SUBWAY_LINE = "map/ditiexianList";
    /**
     * 获取地铁站
     */
    public static final String GET_SUBWAY_STATION = "map/ditiezhanList";
    /**
     * 地铁次导航首页数据
     */
    public static final String GET_SUBWAY_STATION_HOUSE = "map/ditieInfo";
    /**
     * 获取支持城市列表
     */
    public static final String GET_CITY_LIST = "city";
    /**
     * 获取初始配置
     */
    public static final String GET_IMG_URL = "initConfigs";
    /**
     * 新房列表推荐新房、二手房、小区格式
     */
    public static final String GET_RECOMMEND = "homeLike";
    /**
     * 设置个人信息
     */
    public static final String SET_PERSON_INFO = "user/updateUserInfo";
    /**
     * 点赞动态
     */
    public static final String ADD_LIKE_DYNAMIC = "c6Dynamic/upper";
    /**
     * 取消点赞
     */
    public static final String CANCEL_LIKE_DYNAMIC = "c6Dynamic/cancelUp";
    /**
     * 删除评论动态
     */
    public static final String DELETED_CONMENT_DYNAMIC = "c6Dynamic/delDis";
    /**
     * 发布新房评论
     */
    public static final String PUSH_NEW_HOUSE_USER_COMMENT = "zhouliLogin/commentAdd";

    /**
     * Shares the zhouliLogin prefix with the comment-publishing path just above, and with the
     * follow, unfollow and viewing-history paths further down. A change to that prefix on the
     * server therefore means editing each of those strings here, since nothing in the class builds
     * them from a common part.
     */
    public static final String ONE_UPLOADING_IMAGE = "zhouliLogin/addBuildCommentImgs";
    /**
     * 获取动态回复消息
     */
    public static final String REPLY_CONMENT_DYNAMIC = "c6Dynamic/getReplyMessage";
    /**
     * 经纪人详情之动态页面接口
     */
    public static final String GET_AGENT_DETAILS_DY = "api/employee/getDynamicPages";

    /**
     * 经纪人服好房列表
     */
    public static final String AGENT_ONELINE_SHOPS_MORE = "api/employee/getGoodHousePages";
    /**
     * 经纪人详情之在线房源接口
     */
    public static final String GET_AGENT_DETAILS_HOUSE = "api/employee/getUpHousePages";
    /**
     * 经纪人详情之个人信息详情（销售管家首页点击更多）
     */
    public static final String GET_USER_INFO_DETAILS = "api/employee/imInfo";


    /**
     * 经纪人详情之个人信息详情下放金字塔数据
     */
    public static final String GET_ANGENT_DETAILS = "api/employee/detail";
    /**
     * 代客下单评价列表接口(经纪人正在服务的评论列表)
     */
    public static final String GET_AGENT_CONMENT_MORE_LIST = "api/house/getJrrOrderList";

    /**
     * 经纪人详情个人信息
     */
    public static final String GET_ANGENT_DETAILS_MORE = "api/employee/getEmpData";

    /**
     * 经纪人个人销售列表
     */
    public static final String GET_ANGENT_DETAILS_MORE_HOUSE = "api/employee/getSaleList";
    /**
     * 视频点播之获取视频播放凭证
     */
    public static final String GET_PAY_CREDEMTIALS = "videoPlayToken";
    /**
     * 直播之获取直播状态
     */
    public static final String GET_LIVE_STATUS = "live/liveStatus";
    /**
     * 直播之更多直播回放列表
     */
    public static final String GET_LIVE_PLAYBACK_LIST = "moreLives";
    /**
     * 直播之获取面板推荐房源数据链接
     */
    public static final String GET_LIVE_REC_HOUSE_INFO  = "live/getLiveHouseInfo";
    /**
     * 直播之获取面板动态数据链接
     */
    public static final String GET_LIVE_GAENT_DYNAMIC = "live/getLiveDynamicInfo";
    /**
     * 楼盘详情基础信息
     */
    public static final String GET_NEW_HOUSE_INFO = "BuildingDetailBasic";
    /**
     * 楼盘详情”户型“更多数据接口
     */
    public static final String GET_NEW_HOUSE_MORE_HOUSE_TYPE = "BuildingHxMore";
    /**
     * 楼盘详情”楼盘点评“更多数据接口
     */
    public static final String GET_NEW_HOUSE_MORE_COMMENT = "BuildingDpMore";
    /**
     * 楼盘详情”楼盘动态“更多数据接口
     */
    public static final String GET_NEW_HOUSE_MORE_DYNAMIC = "BuildingDtMore";
    /**
     * 新房再次分享信息
     */
    public static final String GET_NEW_HOUSE_OTHER_INFO = "BuildingDetail";
    /**
     * 获取动态列表数据信息
     */
    public static final String POST_ALL_DYNAMIC = "c6Dynamic/getDynamicAllList";
    /**
     * 推荐动态的发布
     */
    public static final String PUSH_CONMENT_DYNAMIC = "c6Dynamic/publish";
    /**
     * 获取动态详情
     */
    public static final String POST_DYNAMIC_DETAILS = "c6Dynamic/getDynamicDetail";
    /**
     * 获取验证码
     */
    public static final String GET_SMS_CODE = "login/smsCode";
    /**
     * 获取手机登陆信息
     */
    public static final String USER_LOGIN = "login";

    /**
     * 委托售房（提交信息）
     */
    public static final String GET_ISSUE_HOUSE = "api/entrust/add";
    /**
     * 委托售房经纪人列表
     */
    public static final String GET_AGENT_LIST = "searchEmployee";
    //--------------我要买房主页部分-------------
    /**
     * 获取地图找房的新房
     */
    public static final String GET_MAP_NEW_HOUSE = "map/newMapInfo";
    /**
     * 获取地图找房的二手房
     */
    public static final String GET_MAP_SECOND_HAND_HOUSE = "map/oldMapInfo";
    /**
     * 获取地图找房的新房列表数据
     */
    public static final String GET_MAP_NEW_HOUSE_LIST = "map/newDistrictGetBuild";
    /**
     * 查询是否存在邀请码
     */
    public static final String  IS_INPUT_INVITATION_CODE = "user/isNotExistYqm";
    /**
     * 注册账号登录
     */
    public static final String REGISTER_USER = "user/register";
    /**
     * 退出登陆
     */
    public static final String LOGIN_OUT = "user/logout";
    /**
     * 修改密码
     */
    public static final String GET_MODIFY_PSW = "user/updatePwd";
    /**
     * 找回密码
     */
    public static final String RETRIEVE_PASSWORD = "user/findPwd";
    /**
     * 获取个人信息
     */
    public static final String GET_USER_INFO = "user/userInfo";
    /**
     * 推荐成为楼主
     */
    public static final String THE_OWNER_OF_RECOMMENDATION = "user/updateOwnerDesc";
    /**
     * 上传头像
     */
    public static final String UPLOADING_IMAGE = "user/updateImg";
    /**
     * 获取未读的点赞，评论等消息列表
     */
    public static final String POST_UNREAD_MESSAGE = "c6Dynamic/getUnreadList";
    /**
     * 获取未读消息数
     */
    public static final String UNREAD_MESSAGE_COUNT = "c6Dynamic/getUnreadCount";
    /**
     * 楼盘百科之楼盘评测列表数据
     */
    public static final String  GET_HOUSE_EVALUATION = "info/loupanInfoList";
    /**
     * 获取二手房详情推荐接口
     */
    public static final String GET_SECOND_HAND_HOUSE_DATAILS_RECOMMEND = "api/house/getHouseSaleData";
    /**
     * 获取租房详情推荐接口
     */
    public static final String GET_RENT_HOUSE_DETAILS_RECOMMEND = "api/house/getHouseRentData";

    /**
     * 获取租房详情
     */
    public static final String GET_RENT_HOUSE_DETAILS = "api/house/rentDetail";

    /**
     * 小区推荐接口
     */
    public static final String GET_COMMUNITY_RECOMMEND = "xiaoquDetailTuijian";
    /**
     * 增加关注租房接口
     */
    public static final String GET_ATTENTION_SRENT_HOUSE = "api/house/houseRentInsert";

    /**
     * 取消关注租房接口
     */
    public static final String GET_CANCEL_ATTENTION_RENT_HOUSE = "api/house/houseRentDelete";
    /**
     * 添加新房的关注
     */
    public static final String ADD_ATTENTION_NEW_HOUSE = "zhouliLogin/buildingInsert";
    /**
     * 取消关注新房
     */
    public static final String CANCEL_ATTENTION_NEW_HOUSE = "zhouliLogin/buildingInsertDel";
    /**
     * 添加小区的关注
     */
    public static final String GET_ATTENTION_COMMUNITY = "zhouliLogin/xiaoquInsert";
    /**
     * 取消关注小区
     */
    public static final String GET_CACEL_ATTENTION_COMMUNITY = "zhouliLogin/xiaoquInsertDel";
    /**
     * 添加二手房的关注
     */
    public static final String GET_ATTENTION_SECOND_HAND_HOUSE = "api/house/houseEsfInsert";
    /**
     * 取消关注二手房
     */
    public static final String GET_CACEL_ATTENTION_SECOND_HAND_HOUSE = "api/house/houseEsfDelete";
    /**
     * 新房，小区，二手房，租房关注个数之代理人和个人
     */
    public static final String GET_USER_ATTENTION_NUM = "api/follow/getCount";
    /**
     * 添加浏览记录
     */
    public static final String ADD_BROWSING_HISTORY = "userTrace/record";
    /**
     * 添加通话记录
     */
    public static final String ADD_CALL_HISTORY = "userCallRecord/record";
    /**
     * 小区详情基础信息
     */
    public static final String GET_COMMUNITY_DATAILS = "xiaoquDetailBasic";
    /**
     * 楼盘户型图接口
     */
    public static final String GET_NEW_HOUSE_TYPE_DETAILS = "loupan/huxingtuDetail";


    /**
     *消息列表接口
     */
    public static final String GET_MESSAGE_LIST = "app/message/findPageList";
    /**
     * 委托售房（根据城市获取小区）
     */
    public static final String GET_COMUNITY_NAME = "api/entrust/getBuilding";
    /**
     * 委托售房（我的委托小区）
     */
    public static final String MY_ENTRUST_RECORD = "api/entrust/getList";

    /**
     * 看房记录列表
     */
    public static final String LOOK_HOUSE_RECORD = "zhouliLogin/historyListPage";

    /**
     * 售后交易进度详情
     */
    public static final String GET_TRANSACTION_SCHEDULE_LIST = "/user/afterSales/details";

    /**
     * 关注租房
     */
    public static final String ATTENTION_RENT_HOUSE = "api/follow/rent/listPage";
    /**
     * 关注二手房
     */
    public static final String ATTENTION_SECOND_HOUSE = "api/follow/esf/listPage";
    /**
     * 关注小区
     */
    public static final String ATTENTION_COMMUNITY_HOUSE = "api/follow/community/listPage";
    /**
     * 关注新房
     */
    public static final String ATTENTION_NEW_HOUSE = "api/follow/build/listPage";

    /**
     * 我的经纪人
     */
    public static final String GET_EXCLUSIVE_AGENT = "api/myagent/getAgent";

    /**
     * 修改我的经纪人
     */
    public static final String GET_EXCLUSIVE_AGENT_UPDATE = "api/myagent/update";

    /**
     * 添加我的经纪人
     */
    public static final String ADD_EXCLUSIVE_AGENT = "api/myagent/insert";
    /**
     * 删除我的经纪人
     */
    public static final String GET_DELETE_EXCLUSIVE_AGENT = "api/myagent/delete";

    /**
     * 获取A端群聊个数据
     */
    public static final String GET_GROUP_CHAT_INFO = "api/groupChat/getGroupInfo";


    /**
     * 营业部
     */
    public static final String GET_GAENT_COMPANY = "api/myagent/getCompanyList";

    /**
     * 获取推送升级信息
     */
    public static final String GET_VERSION_UPDATING = "getAppVersion";

    /**
     * 补丁升级
     */
    public static final String GET_PATCH_UPDATING ="/getPatchVersion";


    /**
     * 推送个保存接口
     */
    public static final String SAVE_RECORD = "api/room/saveRecord";

    /**
     * 切换
     */
    public static final String ROOM_SWITCH = "api/room/switch";

    /**
     * 获取游客信息
     */
    public static final String GET_TOURIST_IMINFO = "user/genratetourist";


    /**
     * 二手房推荐列表
     */
    public static final String GET_SECOND_HAND_HOUSE_SIMILARITY_LIST = "getGroupHouse";

    /**
     * 二手房详情
     */
    public static final String GET_SECOND_HAND_HOUSE_DATAILS = "api/esfZsDetail";
    /**
     * 快速贷款申请
     */
    public static final String GET_SHORTCUT = "api/mortgage/applyForQuick";

    /**
     * 车贷申请
     */
    public static final String GET_CAR_MORTGATE = "api/mortgage/applyForCar";

    /**
     * 无房无车贷款申请
     */
    public static final String GET_NO_CAR_NO_ROOM = "api/mortgage/applyForNoHouseNoCar";

    /**
     * 房贷申请
     */
    public static final String GET_HOUSE_MORTGATE = "api/mortgage/applyForHouse";
    /**
     * 获取我的贷款数据
     */
    public static final String GET_MY_LOANS = "api/mortgage/myApplyList";

    /**
     * 获取工作日和假日
     */
    public static final String IS_DAY_OFF = "isDayOff";

    //------------获取到合同列表--------
    public static final String GET_CONTRACT_LIST = "userDzht/getDzhtContract";

    //------查看合同详情-----
    public static final String GET_CONTRACT_DETAILS = "userDzht/viewContractUrl";
    //------查看合同附件-----
    public static final String GET_CONTRACT_FJ_DETAILS = "userDzht/viewAdditionalUrl";
    //------查看合同收据-----
    public static final String GET_CONTRACT_SJ_DETAILS = "userDzht/viewReceiptUrl";

    //------查看合同附件详细列表-----
    public static final String GET_ACCESSORY_CONTRACT = "userDzht/getAdditionalByContractId";
    //------查看合同收据-----
    public static final String GET_CONTRACT_RECEIPT = "userDzht/getReceiptByContractId";

    //------查看已上传附件-----
    public static final String GET_CONTRACT_ACCESSORY_DETAILS = "userDzht/getUploadAnnexByIdType";

    //------验证签字-----
    public static final String GET_CONTRACT_LOGIN = "userDzht/checkSmsCode";

    //------获取签字验证码-----
    public static final String GET_CONTRACT_LOGIN_CODE = "userDzht/getSmsCodeDzht";

    /**
     * 售后列表
     */
    public static final String GET_AFTER_SALES_LIST = "/user/afterSales/lists";
    /**
     * 未读数
     */
    public static final String USER_UNREAD_COUNT = "/user/unreadCount";

    /**
     * 售后预约评价
     */
    public static final String GET_AFTER_THE_EVALUATION = "/user/afterSales/evaluate";
    /**
     * 售后评价详情
     */
    public static final String GET_AFTER_THE_EVALUATION_DETAILS = "/user/afterSales/findEvaluate";


}
