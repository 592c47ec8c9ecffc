package core

/** The module that the factories' create methods belong to; each method is handed it and checks that it is there. */
class AppModule
