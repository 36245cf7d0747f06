package com.video.ka.music.player.allformat.player.glory;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The server stand-in for tests: start() runs one on a free loopback port (once per test JVM) and
 * points the app at it; idleUntil(...) runs the main looper until an answer has arrived.
 */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer start() {
        try {
            if (server == null) {
                server = StandInServer.start(0);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("glory.base.url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until done is true; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
