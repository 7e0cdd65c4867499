/*
 * An atlas answer: the shared error fields plus its list of ImgInfo pictures.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.ImgInfo;

import java.util.List;

public class AtlasGetRequestResult extends RequestResult {
    private List<ImgInfo> imgs;

    public List<ImgInfo> getImgs() {
        return imgs;
    }
}
