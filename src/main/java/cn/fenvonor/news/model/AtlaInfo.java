package cn.fenvonor.news.model;

/**
 * One atlas of the atlaslist.get answer.
 */
public class AtlaInfo {
}
