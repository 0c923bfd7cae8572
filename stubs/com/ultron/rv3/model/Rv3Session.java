// Stand-in for the kill engine's session: a plain value handed from Rv3Manager.prepare to the killer.
package com.ultron.rv3.model;

public class Rv3Session {
}
