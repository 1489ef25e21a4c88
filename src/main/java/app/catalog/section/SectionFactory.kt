/*
 * Marker interface with no members; both classes below implement it with an empty body.
 */
package app.catalog.section

/**
 * The section and session factories that the catalog takes through Dependencies; no member is
 * called yet.
 */
interface SectionFactory

class DefaultSectionFactory : SectionFactory

class DefaultSessionFactory : SectionFactory
