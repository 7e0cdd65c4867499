/*
 * Checked exception type that declares nothing beyond its implicit no-argument constructor.
 */
package cn.fenvonor.news.exception;

public class AppException extends Exception {
}
