package addresslist

import app.domain.recent.DomainRecent

/** A recent address's row of the address search, holding the recent it shows. */
class RecentEntry(val domainRecent: DomainRecent)
