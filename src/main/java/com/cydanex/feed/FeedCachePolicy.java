/*
 * Has only an empty constructor, so any value, including zero or a negative one, is accepted.
 */
package com.cydanex.feed;

/**
 * Cache policy of the CPU result flow; it keeps nothing of the time (ms) it is given.
 */
public class FeedCachePolicy {

    public FeedCachePolicy(long ttlMillis) {
    }
}
