/*
 * The constructor ignores its id, and instances hold no state.
 */
package com.cydanex.atlas;

/**
 * Receives the boost result flow's events. The id names the flow's page (60300 for the boost
 * result).
 */
public class FlowResultHandler {

    public FlowResultHandler(int id) {
    }
}
