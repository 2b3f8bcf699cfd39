/*
 * Interface for cacheable objects: a String cache form, a cache key, and expiration queries.
 */
package com.dormedor.android.bumerang.response;

public interface Cacheable {
    String putToCache();
    Cacheable getFromCache();
    String getCacheKey();
    long getExpiresAt();
    boolean isExpired();
    int getRemainingExpirationTime();
}
