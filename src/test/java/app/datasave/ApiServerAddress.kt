package app.datasave

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Surefire's run listener: before any test, points the app's REST client at a free loopback port,
 * where TestServer starts the server stand-in when a test first needs it.
 */
class ApiServerAddress : RunListener() {
    override fun testRunStarted(description: Description?) {
        val loopback = InetAddress.getLoopbackAddress()
        val port = ServerSocket(0, 0, loopback).use { it.localPort }
        System.setProperty("reflex.api.url", "http://${loopback.hostAddress}:$port/svc/")
    }
}
