package app.session

/** The passenger's session, as the address screens' view models are built with it; they call none of its members yet. */
class SessionDependency
