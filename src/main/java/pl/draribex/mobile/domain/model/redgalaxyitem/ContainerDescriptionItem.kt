package pl.draribex.mobile.domain.model.redgalaxyitem

import app.catalog.ContentItem

/**
 * A bookmarked catalog item with its full description: the playable content item itself.
 */
typealias ContainerDescriptionItem = ContentItem
