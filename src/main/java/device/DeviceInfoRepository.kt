/*
 * Two read-only integers; each implementer decides where they come from.
 */
package device

/**
 * The device values that the catalog reads through Dependencies.
 */
interface DeviceInfoRepository {
    val position: Int
    val size: Int
}
