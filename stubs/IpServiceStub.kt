// Stand-in for the IP service that service/IPService calls, which can't be reached here. It runs
// in-process on a free loopback port and answers with the caller's address as it sees it.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class IpServiceStub {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/merchant/v1/common/get-ip") { exchange ->
            val body = "{\"ip\": \"${exchange.remoteAddress.address.hostAddress}\"}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** Base URL to hand to RetrofitInstance. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)
}
