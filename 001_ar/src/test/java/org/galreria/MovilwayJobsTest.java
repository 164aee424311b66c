package org.galreria;

import static org.junit.Assert.assertTrue;

import harness.Emulator;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of Movilway, driven as a user would from the login form.
 */
public class MovilwayJobsTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("org.galreria.Movilway", "Movilway.jad");
    }

    @Test
    public void startsOnTheLoginForm() throws Exception {
        String screen = Emulator.text(e.waitFor("Usuario"));
        assertTrue(screen, screen.startsWith("Movilway v1.0.0.t by Galreria"));
        assertTrue(screen, screen.indexOf("Comercio: 50001") != -1);
    }
}
