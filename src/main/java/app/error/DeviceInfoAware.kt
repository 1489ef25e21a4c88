package app.error

/**
 * Something that holds the device's info for analytics; no caller reads it through this type yet.
 */
interface DeviceInfoAware
