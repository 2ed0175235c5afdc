// Stand-in for the vendor's dynamic-resource service (not served): the micro-service container's
// inflation hook takes transformers here. No container runs in this app, so none is handed out.
package com.tuya.android.dynamic_resource_api

abstract class AbsTransformerManagerService {
    abstract fun register(transformer: ViewAttributesTransformer)
}
