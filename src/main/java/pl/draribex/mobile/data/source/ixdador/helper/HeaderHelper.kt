/*
 * Reads the API-ModifiedAt header from a Retrofit response, matching its name case-insensitively,
 * and returns an empty string when it is absent.
 */
package pl.draribex.mobile.data.source.ixdador.helper

import retrofit2.Response

class HeaderHelper {

    companion object {
        val API_MODIFIED_AT_HEADER_NAME = "API-ModifiedAt".lowercase()
    }

    fun extractApiModifiedAt(response: Response<*>): String {
        return response.headers().toMultimap()
            .filter {
                it.key.lowercase() == API_MODIFIED_AT_HEADER_NAME
            }.values.firstOrNull()?.firstOrNull() ?: ""
    }
}
