// Stand-in for the kill engine's config: a plain value handed to the process killer.
package com.ultron.rv3.model;

public class KillConfig {
}
