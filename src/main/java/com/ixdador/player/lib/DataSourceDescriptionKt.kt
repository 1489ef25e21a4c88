package com.ixdador.player.lib

/**
 * DSL entry point that runs the block on a fresh Builder and builds it, so build throws when the
 * block never sets sourceUri.
 */
fun dataSourceDescription(initializer: DataSourceDescription.Builder.() -> Unit): DataSourceDescription {
    val builder = DataSourceDescription.Builder()
    builder.apply(initializer)  // Apply the initialization block to the builder
    return builder.build()
}
