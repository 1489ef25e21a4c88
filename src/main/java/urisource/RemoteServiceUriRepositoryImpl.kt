package urisource

import remote.RemoteServiceUriRepository

/**
 * The RemoteServiceUriRepository that repositoryModule binds.
 */
class RemoteServiceUriRepositoryImpl : RemoteServiceUriRepository
