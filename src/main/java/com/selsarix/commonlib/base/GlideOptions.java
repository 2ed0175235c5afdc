package com.selsarix.commonlib.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, which Glide's annotation processor generates next to GlideRequests;
 * no GlideExtension adds options, so it holds RequestOptions' own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
