package device

/**
 * The content item reported with a player event, built fresh for each event.
 */
class DeviceContentItem(id: Int, title: String, type: String, category: String) :
    ContentItem(id, title, type, category)
