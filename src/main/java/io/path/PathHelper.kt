package io.path

/** Base of the path utilities. */
open class PathHelper
