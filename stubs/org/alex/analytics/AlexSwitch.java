// Stand-in for the analytics library's switch names.
package org.alex.analytics;

public enum AlexSwitch {
    ENABLE_ALEX,
    ENABLE_NEW_INSTALL_STRATEGY
}
