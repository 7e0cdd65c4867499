/*
 * Holds the app's shared constants in three nested groups. Keys holds key strings and slide-menu
 * indices. Values holds default, column and flag values plus API system-parameter defaults. Apis
 * holds dotted interface method names. Every field is a public static final compile-time constant,
 * so javac copies its value into each class that reads it, and changing one means recompiling
 * those classes. Nothing here holds mutable state, and no call order is needed.
 */
package cn.fenvonor.news.value;

/**
 * @ClassName: Constants
 * @Description: 资源字符串类
 */
public class Constants {

    /**
     * 键名
     */
    public final class Keys {

        //------------------------------------------default------------------------------------------------
        public static final String TOOL_BAR = "tool_bar";
        /**
         * Each key string in this block is its constant name in lower case, for example
         * COLUMN_INDEX gives column_index. A new key that follows this pattern stays distinct from
         * the rest as long as its name does.
         */
        public static final String COLUMN_INDEX = "column_index";
        public static final String COLUMN_URL = "column_url";
        public static final String COLUMN_ITEMS = "column_items";
        public static final String COLUMN_FIRST_LEVEL = "column_first_level";
        public static final String SHAREDPREFERENCES_SETTING = "sharedpreferences_setting";
        public static final String SETTING_PUSH = "setting_push";
        public static final String APP_STARTED = "app_started";
        public static final String FROM_PUSH = "from_push";
        public static final String WEBVIEW_FONT_SIZE_SCALE = "webview_font_size_scale";
        public static final String BAOLIAO = "baoliao";
        public static final String USER = "user";
        public static final String COLLECTION_COUNT = "collection_count";
        /**
         * Unlike its neighbours, this value keeps the suffix: the string is request_action_key,
         * not request_action.
         */
        public static final String REQUEST_ACTION_KEY = "request_action_key";
        public static final String USER_ID = "user_id";
        public static final String USER_HEAD = "user_head";
        public static final String USER_NAME = "user_name";
        public static final String USER_EMAIL = "user_email";
        public static final String USER_ORIGIN = "user_origin";
        /**
         * These two are bare generic strings, id and url. In any one map keyed by these strings
         * they would share a slot with any other entry named plain id or url, unlike the prefixed
         * user_id.
         */
        public static final String ID = "id";
        public static final String URL = "url";
        public static final String WELCOME_IMG = "welcome_img";

        //------------------------------------------api params------------------------------------------------
        public static final String API_SYSTEM_PARAM_VERSION = "version";
        /**
         * The API key strings drop the API_SYSTEM_PARAM_ prefix, so this one is plain func_name.
         * Values holds defaults for five of these eight keys under the same stem plus a suffix,
         * for example CHARSET paired with CHARSET_UTF8 = utf-8.
         */
        public static final String API_SYSTEM_PARAM_FUNC_NAME = "func_name";
        public static final String API_SYSTEM_PARAM_CHARSET = "charset";
        public static final String API_SYSTEM_PARAM_DATA_TYPE = "data_type";
        /**
         * Values has no default for time, uniq_id or func_name; these are the three API keys
         * without a matching constant there.
         */
        public static final String API_SYSTEM_PARAM_TIME = "time";
        public static final String API_SYSTEM_PARAM_APP_ID = "app_id";
        public static final String API_SYSTEM_PARAM_UNIQ_ID = "uniq_id";
        /**
         * Its counterpart in Values, API_SYSTEM_PARAM_SIGN_NONE, holds the text none.
         */
        public static final String API_SYSTEM_PARAM_SIGN = "sign";

        //------------------------------------------params------------------------------------------------------
        public static final String BAOLIAO_TYPE_ID = "typeId";

        //侧滑菜单项索引
        public static final int LEFT_MENU_TUIJIAN_INDEX = 0;
        /**
         * The six indices run from 0 to 5 with no gaps, so they can index an array or list of six
         * entries directly. A seventh entry would take 6.
         */
        public static final int LEFT_MENU_XINWEN_INDEX = 1;
        public static final int LEFT_MENU_SHENGHUO_INDEX = 2;
        public static final int LEFT_MENU_TONGCHENG_INDEX = 3;
        public static final int LEFT_MENU_ZHUANLAN_INDEX = 4;
        public static final int LEFT_MENU_YINGXIANG_INDEX = 5;
    }

    /**
     * 建值
     */
    public final class Values {
        //------------------------------------------default------------------------------------------------
        public static final String STRING_EMPTY = "";
        //请求新闻条数
        public static final int REQUEST_NEWS_COUNT = 10;
        //请求新闻id默认值
        public static final int REQUEST_EMPTY_ID = 0;
        //首页内容id
        public static final String COLUMN_ID_NEWS_HOME = "N1000";
        //互动活动内容栏目值
        public static final int COLUMN_HUDONG_VAL = 66666;
        //爆料栏目值
        public static final int COLUMN_BAOLIAO_VAL = 7;
        //新闻内容栏目值
        public static final int COLUMN_NEWS_VAL = 1;
        //首页recommend栏目值
        public static final int COLUMN_RECOMMEND_VAL = 0;
        //首页xinwen栏目值
        public static final int COLUMN_XINWEN_VAL = 0;
        //生活栏目值
        public static final int COLUMN_SHENGHUO_VAL = 1;
        //励志栏目值
        public static final int COLUMN_TAIDU_VAL = 39;
        //文化栏目值
        public static final int COLUMN_WENHUA_VAL = 45;
        //消费栏目值
        public static final int COLUMN_XIAOFEI_VAL = 56;
        //图片栏目值
        public static final int COLUMN_IMAGE_VAL = 17;
        //Column items 分割点
        public static final String COLUMN_ITEMS_SPLITOR = ";";
        //暴露栏目
        public static final int COLUMN_FLAG_EXPOSE = 1;
        //离线阅读栏目
        public static final int COLUMN_FLAG_OFFLINE_READING = 2;
        //新闻栏目
        public static final int COLUMN_FLAG_NEWS = 0;

        //String value true
        public static final String STRING_BOOLEAN_TRUE_VALUE = "1";
        //String value false
        public static final String STRING_BOOLEAN_FALSE_VALUE = "0";

        //------------------------------------------default------------------------------------------------
        public static final String API_SYSTEM_PARAM_VERSION_1 = "1.0";
        /**
         * All of these defaults are Strings, including the app id, so they must be compared with
         * equals, not as numbers.
         */
        public static final String API_SYSTEM_PARAM_DATA_TYPE_JSON = "json";
        /**
         * Charset.forName treats charset names case-insensitively, so this lower-case utf-8
         * resolves to UTF-8.
         */
        public static final String API_SYSTEM_PARAM_CHARSET_UTF8 = "utf-8";
        /**
         * Stored as the String "2", not an int, so a numeric id must be converted before comparing
         * it with this value.
         */
        public static final String API_SYSTEM_PARAM_APP_ID_ANDROID = "2";
        /**
         * This is the literal four-letter text none, neither null nor empty, so a check for a
         * missing signature using null or isEmpty will not match it.
         */
        public static final String API_SYSTEM_PARAM_SIGN_NONE = "none";
    }

    /**
     * 接口Api方法类
     */
    public final class Apis {

        /**
         * 取签名所需随机字符串
         *
         * @value xxcb.news.common.signkey
         */

        public static final String XXCB_NEWS_COMMON_SIGNKEY = "xxcb.news.common.signkey";
        /**
         * 取验证码
         *
         * @value xxcb.news.common.captcha
         */

        public static final String XXCB_NEWS_COMMON_CAPTCHA = "xxcb.news.common.captcha";

        /**
         * 1、获取频道列表
         *
         * @value xxcb.news.channel.get
         */

        public static final String XXCB_NEWS_CHANNEL_GET = "xxcb.news.channel.get";

        /**
         * 图集
         *
         * @value xxcb.news.atlas.get
         */

        public static final String XXCB_NEWS_ATLAS_GET = "xxcb.news.atlas.get";


        /**
         * 2、获取新闻列表（含专栏）
         *
         * @value xxcb.news.list.get
         */

        public static final String XXCB_NEWS_LIST_GET = "xxcb.news.list.get";

        /**
         * 4、获取橙子数
         *
         * @value xxcb.news.oranges.get
         */

        public static final String XXCB_NEWS_ORANGES_GET = "xxcb.news.oranges.get";


        /**
         * 5、用户签到
         *
         * @value xxcb.news.oranges.broke
         */

        public static final String XXCB_NEWS_ORANGES_BROKE = "xxcb.news.oranges.broke";


        /**
         * 6、新闻查看数
         *
         * @value xxcb.news.info.get
         */

        public static final String XXCB_NEWS_INFO_GET = "xxcb.news.info.get";


        /**
         * 7、新闻评论数
         *
         * @value xxcb.news.comment.get
         */

        public static final String XXCB_NEWS_COMMENT_GET = "xxcb.news.comment.get";


        /**
         * 8、用户登录
         *
         * @value xxcb.news.member.login
         */

        public static final String XXCB_NEWS_USER_LOGIN = "xxcb.news.member.login";


        /**
         * 9、获取用户参与的评论
         *
         * @value xxcb.news.comment.my
         */

        public static final String XXCB_NEWS_COMMENT_MY = "xxcb.news.comment.my";


        /**
         * 10、用户发表评论
         *
         * @value xxcb.news.comment.commit
         */

        public static final String XXCB_NEWS_COMMENT_COMMIT = "xxcb.news.comment.commit";


        /**
         * 11、用户注册
         *
         * @value xxcb.news.member.reg
         */

        public static final String XXCB_NEWS_USER_REG = "xxcb.news.member.reg";


        /**
         * 12、轮播图
         *
         * @value xxcb.news.list.getrotateimg
         */

        public static final String XXCB_NEWS_LIST_GETROTATEIMG = "xxcb.news.list.getrotateimg";

        /**
         * 12、获取推荐新闻列表
         *
         * @value xxcb.news.recommend.get
         */
        public static final String XXCB_NEWS_RECOMMEND_GET = "xxcb.news.recommend.get";

        /**
         * 12、获取启屏图
         *
         * @value xxcb.news.openimg.get
         */
        public static final String XXCB_NEWS_OPENIMG_GET = "xxcb.news.openimg.get";

        /**
         * 13、用户信息获取
         * @value xxcb.news.member.get
         */
        public static final String XXCB_NEWS_USER_GET = "xxcb.news.member.get";

        /**
         * 14、图片排版获取接口
         * */
        public static final String XXCB_NEWS_IMG_GET = "xxcb.news.img.get";

        /**
         * 15、获取专题列表
         * */
        public static final String XXCB_NEWS_ATLASLIST_GET = "xxcb.news.atlaslist.get";
    }

    /**
     * Keys, Values and Apis are non-static inner classes, so creating one of them needs an
     * enclosing Constants instance. Their constants are still read statically, as
     * Constants.Keys.ID, without any instance.
     */
    public Constants() {

    }

}
