package app.config

object ObsUrlMapper {

    fun mapObsHosts(url: String): String {
        return url
            .replace("obsSouthEastHostName", "https://bucket-test.obs-southeast.example")
            .replace("obsCnHostName", "https://bucket.obs-cn.example")
    }
}
