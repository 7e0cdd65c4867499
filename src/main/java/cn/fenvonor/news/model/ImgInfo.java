package cn.fenvonor.news.model;

/**
 * One picture of an atlas (atlas.get): its address and its caption.
 */
public class ImgInfo {
    private String img;
    private String imgText;

    public String getImg() {
        return img;
    }

    public String getImgText() {
        return imgText;
    }
}
