/*
 * Lists the supported language codes from the API info held by the repository.
 */
package app.language

import app.menu.ApiInfo
import menu.IxdaDorRepository

class GetSupportedLanguagesUseCase(private val ixdaDorRepo: IxdaDorRepository) {

    fun getSupportedLanguages(): List<String> {
        val apiInfo : ApiInfo? = ixdaDorRepo.getApiInfo()
        val languages: List<String> = if (apiInfo != null) {
            // Keeps only String entries, and null API info or a null list gives an empty list.
            apiInfo.languages?.filterIsInstance<String>() ?: emptyList()
        } else {
            emptyList()
        }
        return languages
    }
}
