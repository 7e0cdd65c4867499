package cn.fenvonor.news.ui;

/**
 * Contract for opening the left or the right menu; MainActivity implements it with its
 * SlidingMenu.
 */
public interface MenuShower {
    void showLeftMenu();
    void showRightMenu();
}
