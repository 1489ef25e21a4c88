package pl.draribex.mobile.data.source.ixdador.service

/**
 * Edge recommendations. RecommendationRepoImpl makes no request through it yet, so it declares no
 * endpoint.
 */
interface EdgeRecommendationsService
