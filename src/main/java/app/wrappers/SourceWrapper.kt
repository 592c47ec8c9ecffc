package app.wrappers

import sources.Source

// Takes a source without holding on to it
class SourceWrapper(
    source: Source
)
