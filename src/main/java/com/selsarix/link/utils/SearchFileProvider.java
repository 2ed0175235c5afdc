/*
 * Subclasses AndroidX FileProvider unchanged, so all its file-sharing behavior is inherited.
 */
package com.selsarix.link.utils;

import androidx.core.content.FileProvider;

public class SearchFileProvider extends FileProvider {

}
