/*
 * Hands out a fresh EventTransformer on each create call.
 */
package com.alvarel.caterpillar.analytics

object EventTransformerFactory {
    object DefaultTransformerProvider {
        fun create() = EventTransformer()
    }
}
