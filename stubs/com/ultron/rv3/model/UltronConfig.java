// Stand-in for the kill engine's activation config: a plain value.
package com.ultron.rv3.model;

public class UltronConfig {
}
