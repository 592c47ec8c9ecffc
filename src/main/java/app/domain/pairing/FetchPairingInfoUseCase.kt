package app.domain.pairing

import pairing.PairingInfoResult

/** Port for fetching pairing information for a pairing code. */
interface FetchPairingInfoUseCase {
  /**
   * Returns a PairingInfoResult for the given pairing code.
   */
  suspend fun fetchPairingInfo(pairingCode: String): PairingInfoResult
}
