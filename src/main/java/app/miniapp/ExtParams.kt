/*
 * Serializable holder for an optional file path, turned into JSON by MiniAppInfo.
 */
package app.miniapp

import java.io.Serializable

class ExtParams(var filePath: String?): Serializable
