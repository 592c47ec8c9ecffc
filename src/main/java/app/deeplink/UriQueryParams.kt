package app.deeplink

import android.net.Uri

/**
 * The link's query parameters by name.
 */
fun Uri.queryParams(): Map<String, String?> = queryParameterNames.associateWith { getQueryParameter(it) }
