// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry serves
// (and whose service is shut down): a link is built locally in the long form
// {domainUriPrefix}?link={deep link}&afl=...&st=...&sd=...&si=... (no shortening service: the "short" link is
// that long link), and reading an intent gives back the deep link from its data's "link" parameter, or the data
// itself when it carries none.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        val deepLink = data.getQueryParameter(DynamicLink.PARAM_LINK)?.let(Uri::parse) ?: data
        return Tasks.forResult(PendingDynamicLinkData(deepLink))
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}

class PendingDynamicLinkData(val link: Uri?)

class ShortDynamicLink(val shortLink: Uri?)

class DynamicLink(val uri: Uri) {
    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var androidParams: AndroidParameters? = null
        private var socialMeta: SocialMetaTagParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters) = apply { androidParams = parameters }

        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) =
            apply { socialMeta = parameters }

        fun buildDynamicLink(): DynamicLink {
            val deepLink = requireNotNull(link) { "a dynamic link needs its link" }
            val prefix = requireNotNull(domainUriPrefix) { "a dynamic link needs its domainUriPrefix" }
            val base = Uri.parse(prefix)
            val b = base.buildUpon().apply { if (base.path.isNullOrEmpty()) path("/") }
                .appendQueryParameter(PARAM_LINK, deepLink.toString())
            fun put(name: String, value: Any?) { if (value != null) b.appendQueryParameter(name, value.toString()) }
            // Unlike the SDK, whose AndroidParameters builder also adds the app's package name as
            // apn, only the fallback URL is taken from the Android parameters here.
            put("afl", androidParams?.fallbackUrl)
            put("st", socialMeta?.title)
            put("sd", socialMeta?.description)
            put("si", socialMeta?.imageUrl)
            return DynamicLink(b.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            try {
                // The SDK's task completes only after the service answers, but this one is already
                // complete when returned, and a missing link or prefix fails it with
                // buildDynamicLink's IllegalArgumentException.
                Tasks.forResult(ShortDynamicLink(buildDynamicLink().uri))
            } catch (e: IllegalArgumentException) {
                Tasks.forException(e)
            }
    }

    class AndroidParameters(val fallbackUrl: Uri?) {
        class Builder {
            var fallbackUrl: Uri? = null
            fun build() = AndroidParameters(fallbackUrl)
        }
    }

    class SocialMetaTagParameters(val title: String?, val description: String?, val imageUrl: Uri?) {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null
            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }

    internal companion object {
        const val PARAM_LINK = "link"
    }
}
