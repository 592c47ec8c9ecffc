package dataresult

/** The same result as [ln.DataResult], under the package that some callers import. */
typealias DataResult<T> = ln.DataResult<T>
