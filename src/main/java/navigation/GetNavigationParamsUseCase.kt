package navigation

import app.deeplink.DeepLinkHandler
import app.event.Action
import app.result.DataResultError
import app.result.DataResultSuccess
import result.DataResult

/**
 * The action that the screen was opened for, from its link or extras, read once.
 */
class GetNavigationParamsUseCase(private val deepLinkHandler: DeepLinkHandler) {

    operator fun invoke(): DataResult<Action> = when (val result = deepLinkHandler.resolveDestination()) {
        is DataResultSuccess -> {
            deepLinkHandler.consume()
            DataResult.Success(result.data)
        }
        is DataResultError -> DataResult.Error(result.error)
    }
}
