/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package pl.draribex.mobile.domain.repo.analytics;

public interface AnalyticsTracker {
}
