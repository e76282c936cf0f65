/*
 * A mutable bean filled field by field, with the video id derived from its url on each read.
 */
package model

/** A video of the video list, as its Firestore document gives it. */
class VideoItem {
    var datePublish: String? = null
    var description: String? = null
    var thumbnail: String? = null
    var url: String? = null
    var title: String? = null

    /** The YouTube id in url: its v= parameter, else its last path part. */
    val videoId: String
        get() {
            val link = url ?: return ""
            val query = link.substringAfter("v=", "")
            // A url ending in watch?v=abc&t=5 gives abc; one ending in /abc with no v= also gives
            // abc.
            return if (query.isNotEmpty()) query.substringBefore('&') else link.substringAfterLast('/')
        }
}
