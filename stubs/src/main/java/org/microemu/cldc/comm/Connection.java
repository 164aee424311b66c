/*
 * Stand-in for the terminal's serial port comm:com0 with its printer behind it (a device; plain
 * stand-in). MicroEmulator opens protocol "comm" through this class. The printer answers the
 * status request ESC '1' with the echo and a ready status, takes ESC '!' n as a font switch,
 * and reads the rest as characters sent two bytes each, low byte first; what it prints is
 * appended as UTF-8 text to the file that the system property terminal.printer.file names.
 */
package org.microemu.cldc.comm;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.CommConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, CommConnection {

    private static final byte ESC = 0x1b;
    private static final byte[] READY = {ESC, '1', 0, 0x04};

    private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    private int baudRate = 9600;
    private int escape;
    private int low = -1;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return this;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int setBaudRate(int baudRate) {
        int previous = this.baudRate;
        this.baudRate = baudRate;
        return previous;
    }

    /** What the printer sends back: the replies to status requests, waiting for one if none is due. */
    public InputStream openInputStream() {
        return new InputStream() {
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
            }

            public int read(byte[] b, int off, int len) throws IOException {
                synchronized (replies) {
                    while (replies.size() == 0) {
                        try {
                            replies.wait();
                        } catch (InterruptedException e) {
                            throw new IOException("interrupted");
                        }
                    }
                    byte[] all = replies.toByteArray();
                    int n = Math.min(len, all.length);
                    System.arraycopy(all, 0, b, off, n);
                    replies.reset();
                    replies.write(all, n, all.length - n);
                    return n;
                }
            }
        };
    }

    public OutputStream openOutputStream() {
        return new OutputStream() {
            public void write(int b) throws IOException {
                receive(b & 0xff);
            }
        };
    }

    public DataInputStream openDataInputStream() {
        return new DataInputStream(openInputStream());
    }

    public DataOutputStream openDataOutputStream() {
        return new DataOutputStream(openOutputStream());
    }

    private void receive(int b) throws IOException {
        if (low != -1) {
            print((char) (low | (b << 8)));
            low = -1;
        } else if (escape == 1) {
            escape = b == '!' ? 2 : 0;
            if (b == '1') {
                synchronized (replies) {
                    replies.write(READY, 0, READY.length);
                    replies.notifyAll();
                }
            }
        } else if (escape == 2) {
            escape = 0;
        } else if (b == ESC) {
            escape = 1;
        } else {
            low = b;
        }
    }

    private static void print(char c) throws IOException {
        String file = System.getProperty("terminal.printer.file");
        if (file != null) {
            OutputStream out = new FileOutputStream(file, true);
            out.write(String.valueOf(c).getBytes("UTF-8"));
            out.close();
        }
    }

    public void close() {
    }
}
