package cn.fenvonor.news.bean;

/** The reply to an SMS code request; the code itself goes to the phone, not to the app. */
public class IdentifyingCode {
}
