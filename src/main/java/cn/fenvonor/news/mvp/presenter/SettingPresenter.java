package cn.fenvonor.news.mvp.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 设置Presenter
 */
public interface SettingPresenter {

    /**
     * 加载绑定信息
     */
    void loadBindInfo();

    /**
     * 绑定第三方
     * @param appType
     * @param platform
     */
    void bindThirdParty(final String appType, SHARE_MEDIA platform);

    /**
     * 取消绑定第三方
     * @param appType
     */
    void unbindThirdParty(final String appType);
}
