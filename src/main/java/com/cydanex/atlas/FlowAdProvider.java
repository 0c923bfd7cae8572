// Stand-in for the info flow's ad provider: no ad network is bundled, so it has no ads to supply.
package com.cydanex.atlas;

/**
 * Ad source of the boost result flow. The flow asks it for nothing while it holds no ads.
 */
public class FlowAdProvider {

    /**
     * Each call returns a new instance with no state, so separate callers never share one.
     */
    public static FlowAdProvider create() {
        return new FlowAdProvider();
    }
}
