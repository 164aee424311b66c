/*
 * Stand-in for the terminal's MIDP runtime (a device; plain stand-in): the running
 * suite, which grants every permission asked for.
 */
package com.sun.midp.midlet;

public class MIDletSuite {

    public void checkForPermission(int permission, String resource) throws InterruptedException {
    }
}
