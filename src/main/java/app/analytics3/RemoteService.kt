package app.analytics3

/**
 * The remote endpoint analytics events go to; no caller sends through it yet.
 */
interface RemoteService
