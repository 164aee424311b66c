/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository. When shown, it runs its task on a
 * thread of its own while painting its text, then tells its command listener
 * SUCCESS_COMMAND or FAILURE_COMMAND with the screen itself.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.util.SimpleCancellableTask;

public class WaitScreen extends Canvas {

    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);

    private CommandListener listener;
    private SimpleCancellableTask task;
    private String text;
    private volatile boolean running;

    public WaitScreen(Display display) {
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setTask(SimpleCancellableTask task) {
        this.task = task;
    }

    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    /** Each time the screen is shown its task runs again, unless a run is still going on. */
    protected void showNotify() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        final SimpleCancellableTask t = task;
        new Thread() {
            public void run() {
                boolean ok = true;
                if (t != null) {
                    t.run();
                    ok = !t.hasFailed();
                }
                running = false;
                // The host may still be putting this screen on display; the listener's switch
                // must come after that.
                for (int i = 0; i < 200 && !isShown(); i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                if (listener != null) {
                    listener.commandAction(ok ? SUCCESS_COMMAND : FAILURE_COMMAND, WaitScreen.this);
                }
            }
        }.start();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        if (text != null) {
            g.drawString(text, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
