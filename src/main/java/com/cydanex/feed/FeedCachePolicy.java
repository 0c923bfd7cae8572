package com.cydanex.feed;

/**
 * How long cached flow content stays valid, in milliseconds.
 */
public class FeedCachePolicy {

    public final long ttlMillis;

    public FeedCachePolicy(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }
}
