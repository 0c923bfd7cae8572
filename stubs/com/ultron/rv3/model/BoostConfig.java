// Stand-in for the kill engine's boost config: the object that BoostConfigStore hands on, holding nothing.
package com.ultron.rv3.model;

public class BoostConfig {
}
