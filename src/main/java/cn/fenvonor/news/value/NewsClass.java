/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package cn.fenvonor.news.value;

public class NewsClass {
}
