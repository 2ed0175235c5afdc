/*
 * Instantiable PathHelper subclass that declares no members of its own.
 */
package io.path

class DefaultPathUtil : PathHelper()
