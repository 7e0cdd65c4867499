package cn.fenvonor.news.mvp.view;

/**
 * Shared error hook, extended by NewsListView, NewsHomeView, CollectView, LoginView and
 * RegisterView.
 */
public interface BaseView {
    void showError(String errorMessage);
}
