package codeinput

/** How a code input shows the code typed: as it is, or refused. */
enum class CodeInputStatus { IDLE, ERROR }
