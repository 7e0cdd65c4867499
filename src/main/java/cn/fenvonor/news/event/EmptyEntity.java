package cn.fenvonor.news.event;

/** Event posted when the password reset is done, so the earlier reset screens close. */
public class EmptyEntity {
}
