package reasons

/** The cancellation reasons' repository, under the package the driver's reason list imports. */
typealias ReasonsRepository = repository.CancellationReasonsRepositoryImpl
