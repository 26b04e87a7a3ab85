/*
 * Puts an HTTPS endpoint on the loopback address and points this JVM's HttpsURLConnection traffic
 * at it. The constructor makes a CA and a leaf certificate for the host, starts MockWebServer with
 * TLS behind a CONNECT tunnel, and sets the https proxy properties to its port. It then swaps the
 * default SSL socket factory for one that trusts only that CA. serve() fills a concurrent
 * path-to-body map that the dispatcher reads on server threads. close() must run after each use,
 * because the properties and factory are JVM-wide and would otherwise leak into later tests.
 */
package com.obrilia.videodownloaderforinstagram;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for https://www.instagram.com: a MockWebServer on 127.0.0.1 set as this JVM's HTTPS
 * proxy. It answers the CONNECT, then serves TLS with a certificate for www.instagram.com that the
 * JVM's default HttpsURLConnection factory (Volley's HurlStack) trusts, and answers each
 * path-and-query given to serve() with its body (404 otherwise).
 */
public final class InstagramProxy implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Captured when the proxy is created, so close() can put back whatever factory was the default
     * before this one replaced it.
     */
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public InstagramProxy() throws IOException {
        // certificateAuthority(0) makes a CA that may sign leaf certificates but not further CAs.
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate site = new HeldCertificate.Builder()
                .addSubjectAlternativeName("www.instagram.com").signedBy(root).build();
        HandshakeCertificates serverSide = new HandshakeCertificates.Builder()
                .heldCertificate(site, root.certificate()).build();
        HandshakeCertificates clientSide = new HandshakeCertificates.Builder()
                .addTrustedCertificate(root.certificate()).build();
        // true makes the server expect a plain CONNECT request first and only then negotiate TLS
        // on the same socket.
        server.useHttps(serverSide.sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    // UPGRADE_TO_SSL_AT_END switches the socket to TLS once this reply is written,
                    // and clearHeaders drops the default headers, leaving a bare status line as
                    // the tunnel reply.
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
                }
                // getPath includes the query, so a key matches only an exact path and query;
                // "/p/IMG1/?__a=1&x" would get the 404.
                String body = bodies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }

            @Override
            public MockResponse peek() {
                // While setting up the tunnel, MockWebServer keeps handling plain requests until
                // peek() reports UPGRADE_TO_SSL_AT_END, so this ends the tunnel phase after the
                // CONNECT.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        // Port 0 lets the OS pick a free port, which is read back for the proxy property below.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Java's default proxy selection reads these properties for https URLs, so every such
        // request goes through this server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // An HttpsURLConnection takes the default factory when it is created, so the proxy must
        // exist before the code under test opens its first connection.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientSide.sslSocketFactory());
    }

    /** Serves body at pathAndQuery, e.g. "/p/ABC/?__a=1". */
    public void serve(String pathAndQuery, String body) {
        bodies.put(pathAndQuery, body);
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        // Shutdown comes after the JVM settings are restored, so no later connection is sent to a
        // closed port.
        server.shutdown();
    }
}
