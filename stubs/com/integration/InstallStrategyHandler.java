// Stand-in for the install strategy's handler class, named to the strategy at start-up.
package com.integration;

public class InstallStrategyHandler {
}
