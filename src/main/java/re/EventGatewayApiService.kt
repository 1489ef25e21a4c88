package re

/**
 * The event gateway API. Nothing in the app sends through it yet, so it declares no endpoint.
 */
interface EventGatewayApiService
