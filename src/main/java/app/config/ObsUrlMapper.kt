/*
 * Replaces the tokens obsSouthEastHostName and obsCnHostName in a URL with fixed bucket hosts, or
 * with paths under app.server when that property is set.
 */
package app.config

object ObsUrlMapper {

    fun mapObsHosts(url: String): String {
        // With -Dapp.server the buckets are the stand-in server's, addressed by path.
        val server = System.getProperty("app.server")
        return url
            .replace("obsSouthEastHostName", server?.let { "$it/bucket-test" } ?: "https://bucket-test.obs-southeast.example")
            .replace("obsCnHostName", server?.let { "$it/bucket" } ?: "https://bucket.obs-cn.example")
    }
}
