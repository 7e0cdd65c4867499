/*
 * An answer carrying RotateImgInfo items, the pages FocusNewsAdapter shows, beside the error
 * fields.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.RotateImgInfo;

import java.util.List;

public class RotateImgGetRequestResult extends RequestResult {
    private List<RotateImgInfo> list;

    public List<RotateImgInfo> getList() {
        return list;
    }
}
