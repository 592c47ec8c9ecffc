/*
 * Stand-in for AppAuth's AuthorizationException (net.openid:appauth is not served here); only the
 * type, which AppLog.debug takes as its throwable.
 */
package net.openid.appauth

class AuthorizationException(message: String?) : Exception(message)
