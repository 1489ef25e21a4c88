package app.adapter

import androidx.leanback.widget.ItemBridgeAdapter

/**
 * Wraps a leanback ItemBridgeAdapter; ServiceAdapterFactory builds it over the scope's adapter.
 */
class ServiceAdapter(private val itemBridgeAdapter: ItemBridgeAdapter)
