// Stand-in for the kill engine's turbo-boost config: a plain value.
package com.ultron.rv3.model;

public class Config {
}
