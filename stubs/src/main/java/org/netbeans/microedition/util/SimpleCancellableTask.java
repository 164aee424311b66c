/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository: runs its Executable and remembers
 * whether it failed.
 */
package org.netbeans.microedition.util;

public class SimpleCancellableTask implements Runnable {

    private Executable executable;
    private boolean failed;

    public SimpleCancellableTask() {
    }

    public SimpleCancellableTask(Executable executable) {
        this.executable = executable;
    }

    public void setExecutable(Executable executable) {
        this.executable = executable;
    }

    public void run() {
        failed = false;
        try {
            if (executable != null) {
                executable.execute();
            }
        } catch (Throwable t) {
            failed = true;
        }
    }

    public boolean hasFailed() {
        return failed;
    }
}
