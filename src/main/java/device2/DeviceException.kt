/*
 * An Exception subclass that carries only a message string and adds nothing else.
 */
package device2

class DeviceException(message: String) : Exception(message) {
}
