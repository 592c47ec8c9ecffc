/*
 * Declares a single factory that assembles a Request from the URL, headers, body, method, caching
 * and timeout settings, plus optional callbacks.
 */
package request.builder

import options.RequestListener
import options.RequestMethod
import options.ResponseHandler
import parts.RequestPart
import requests.Request

interface RequestBuilder {
    /**
     * Retry and redirect following default to on, and listener, handler and parts stay empty
     * unless given.
     */
    fun buildRequest(
        id: Int,
        url: String,
        error: Throwable?,
        headers: Map<String, Any>,
        tags: Set<String>,
        timeoutMillis: Long,
        body: String,
        method: RequestMethod,
        cache: Boolean,
        tag: String,
        retry: Boolean = true,
        followRedirects: Boolean = true,
        listener: RequestListener? = null,
        handler: ResponseHandler? = null,
        parts: List<RequestPart> = emptyList()
    ): Request
}
