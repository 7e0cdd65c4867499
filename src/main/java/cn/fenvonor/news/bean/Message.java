package cn.fenvonor.news.bean;

/** The payload of a reply whose content nobody reads (only its success counts). */
public class Message {
}
