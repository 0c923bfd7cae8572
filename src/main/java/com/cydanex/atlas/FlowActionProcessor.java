/*
 * The constructor takes a flow builder and a code and keeps neither; the class has no other
 * members.
 */
package com.cydanex.atlas;

import atlas.moses.core.AtlasInfoFlowBuilder;

/**
 * Handles card actions of the boost result flow that have no listener of their own. Every card
 * the boost page builds sets its own listeners, so none reach it.
 */
public class FlowActionProcessor {

    public FlowActionProcessor(AtlasInfoFlowBuilder builder, int code) {
    }
}
