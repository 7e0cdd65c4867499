/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): the cache modes the app passes.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is cached. */
    NO_CACHE,
    /** The reply last cached under the cache key goes to onCacheSuccess, then the network reply to onSuccess. */
    FIRST_CACHE_THEN_REQUEST
}
