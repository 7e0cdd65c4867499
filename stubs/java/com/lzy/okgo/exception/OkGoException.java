/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the server answered, but not with a usable reply.
 */
package com.lzy.okgo.exception;

public class OkGoException extends Exception {
    public OkGoException(String message) {
        super(message);
    }
}
