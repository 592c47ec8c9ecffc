package about

/**
 * The base of the about screen under the package that it imports: its Hilt-style base activity.
 */
typealias BaseActivity<T> = app.about.AboutBaseActivity<T>
