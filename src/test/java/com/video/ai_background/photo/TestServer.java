/*
 * Keeps one ContentServer for the whole JVM. Each start() reuses it and points the app's settings
 * at its base URL again.
 */
package com.video.ai_background.photo;

import com.video.ai_background.standin.ContentServer;

/** Starts the content server stand-in once for the JVM and points the app's settings at it. */
public class TestServer {

    private static ContentServer server;

    /**
     * Synchronized, so two first callers can't both see null.
     */
    public static synchronized ContentServer start() {
        if (server == null) {
            server = ContentServer.start();
        }
        ContentServer.pointAppAt(server.baseUrl());
        return server;
    }
}
