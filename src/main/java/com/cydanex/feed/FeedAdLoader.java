// Stand-in for the CPU result flow's ad loader: no ad network is bundled, so it never fills.
package com.cydanex.feed;

import atlas.moses.core.InfoFlowBuilder;

/**
 * Ad loader of the CPU result flow. It never inserts an ad card; the id names the ad slot (101).
 */
public class FeedAdLoader {

    /**
     * Keeps neither the builder nor the id; the class has no methods, so creating one has no
     * effect.
     */
    public FeedAdLoader(InfoFlowBuilder builder, int id) {
    }
}
