package buzz.binge.mobile.network

/**
 * Hosts the app talks to. ProjectX.setAppBaseUrlFromLocation switches all three between the BD
 * ("ss") and the global ("geo") host; until then the BD host is used.
 */
class BaseUrlCollection {
    companion object {
        const val BD_BASE_URL = "https://ss.streaming.example/"
        const val GLOBAL_BASE_URL = "https://geo.streaming.example/"

        var BASE_URL: String = BD_BASE_URL
        var BASE_URL_IMAGE: String = BD_BASE_URL
        var NOTIFICATION_IMAGE_URL: String = BD_BASE_URL
    }
}
