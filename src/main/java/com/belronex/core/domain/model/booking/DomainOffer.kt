package com.belronex.core.domain.model.booking

/** An offer the user picked on the offer screen. */
class DomainOffer
