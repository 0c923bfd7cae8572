/*
 * create returns a new, stateless instance on every call; nothing is cached.
 */
package com.cydanex.feed;

/**
 * Configuration of the CPU result flow. There is no remote config, so the flow runs on its
 * defaults.
 */
public class FeedConfig {

    public static FeedConfig create() {
        return new FeedConfig();
    }
}
