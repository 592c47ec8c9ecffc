/*
 * Exposes a data source to the About feature through its interface.
 */
package app.about.di

import app.data.DataSource
import app.data.DefaultDataSource

class AboutDependencies(dataSource: DefaultDataSource) {
    val dataSource: DataSource = dataSource
}
