/*
 * Sends the terms banner event, then opens the URL from termsUrl.
 */
package app.about

import app.events.BannerEvent

suspend fun AboutViewModel.onTermsAndConditionsClick() {
    bannerMessenger.send(BannerEvent.TERMS_AND_CONDITIONS_CLICK)
    onTermsLinkOpen(termsUrl.getUrl())
}
