package app.core

/** The app-wide services that the address screens' view models are built with; they call none of its members yet. */
class CoreDependency
