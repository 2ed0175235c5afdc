/*
 * Exception passed to a login callback when no access token is available.
 */
package app.model

class AccessTokenNullException : Exception("Access token is null")
