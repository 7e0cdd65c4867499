/*
 * Activity that takes all of its behavior from the library's WechatHandlerActivity and adds none.
 */
package cn.fenvonor.news.debug.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

}
