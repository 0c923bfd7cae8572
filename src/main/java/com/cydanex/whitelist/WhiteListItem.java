/*
 * A plain mutable holder; the adapter shows packageName as the label when the package is missing.
 */
package com.cydanex.whitelist;

/**
 * One row of a white-list screen: a package and whether it is ticked.
 */
public class WhiteListItem {
    public String packageName;
    public boolean selected;
}
